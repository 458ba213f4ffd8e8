// A small stand-in for androidx.viewbinding's ViewBinding, used by the binding classes in
// cydavo.robovoice.com.robovoice.databinding.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
