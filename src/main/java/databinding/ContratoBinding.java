/*
 * Binds the layout activity_login, whatever the class name suggests: the logo, the user and
 * password fields with their wrapping layouts, and the login button. The root is typed as a
 * ConstraintLayout, which inflate casts to, and getRoot returns that same field.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytetix.bjnettelecom.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the login screen (activity_login).
 */
public final class ContratoBinding {
    public final ConstraintLayout root;
    public final ImageView logo;
    public final TextInputLayout userLayout;
    public final TextInputEditText userInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordInput;
    public final Button loginButton;

    public ContratoBinding(ConstraintLayout root) {
        this.root = root;
        this.logo = root.findViewById(R.id.logo);
        this.userLayout = root.findViewById(R.id.userLayout);
        this.userInput = root.findViewById(R.id.userInput);
        this.passwordLayout = root.findViewById(R.id.passwordLayout);
        this.passwordInput = root.findViewById(R.id.passwordInput);
        this.loginButton = root.findViewById(R.id.loginButton);
    }

    public static ContratoBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's top element is ever anything other
        // than a ConstraintLayout.
        return new ContratoBinding((ConstraintLayout) inflater.inflate(R.layout.activity_login, null, false));
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
