/*
 * Pairs SQL text from getSql with a bindTo step that fills a ProgramBinder.
 */
package app.database3;

public interface StatementBinding {
    String getSql();

    void bindTo(ProgramBinder binder);
}
