/* Stand-in for the Persona.ly SDK, which no registry here serves: a plain offer wall that lets the app's code run. */
package ly.persona.sdk.model;

public class PersonaError extends Exception {
    private int errorCode;

    public PersonaError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
