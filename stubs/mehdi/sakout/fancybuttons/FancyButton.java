// A small stand-in for the fancybuttons library's FancyButton, a plain Button here, used by
// MainActivity, InAppPurchaseActivity and the share screen bindings.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {
    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
