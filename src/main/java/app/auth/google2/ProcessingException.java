/*
 * Abstract Throwable that keeps a string code, which is also passed up as its message, plus an
 * integer status.
 */
package app.auth.google2;

public abstract class ProcessingException extends Throwable {
    public static final int $stable = 0;
    public final String code;
    public final int status;

    public ProcessingException(String code, int status) {
        super(code);
        this.code = code;
        this.status = status;
    }

    public final String getCode() {
        return this.code;
    }
}
