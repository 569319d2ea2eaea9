/* Stand-in for the Persona.ly SDK, which no registry here serves: a plain offer wall that lets the app's code run. */
package ly.persona.sdk.listener;

public class AdListener {
}
