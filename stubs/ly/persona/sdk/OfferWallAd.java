/* Stand-in for the Persona.ly SDK, which no registry here serves: a plain offer wall that lets the app's code run. */
package ly.persona.sdk;

import android.app.Dialog;
import android.widget.TextView;

public class OfferWallAd {
    public static OfferWallAd get(String placementId) {
        return new OfferWallAd();
    }

    /**
     * Shows the wall as a plain dialog in the context that Personaly.init was given.
     */
    public void show() {
        TextView wall = new TextView(Personaly.context);
        wall.setText("Offers");
        wall.setTextSize(32);
        Dialog dialog = new Dialog(Personaly.context);
        dialog.setContentView(wall);
        dialog.show();
    }
}
