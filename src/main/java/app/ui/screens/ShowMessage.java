/*
 * Screen message that carries an int textId. equals, hashCode and toString use only textId, so two
 * messages with the same id are equal and hash alike.
 */
package app.ui.screens;

public final class ShowMessage extends ScreenMessage {
    public final int textId;

    public ShowMessage(int textId) {
        super();
        this.textId = textId;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return object instanceof ShowMessage && this.textId == ((ShowMessage) object).textId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.textId);
    }

    @Override
    public String toString() {
        return "ShowMessage(textId=" + this.textId + ")";
    }
}
