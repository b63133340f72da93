// Stand-in for the sign-in providers' own screens (Google, Facebook, Account Kit): returns what the person types.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the fields named in EXTRA_FIELDS (the first one is required). OK returns them as
 * RESULT_OK extras, Cancel returns RESULT_CANCELED with no data, Fail returns RESULT_CANCELED with
 * EXTRA_ERROR. A test may skip the screen and hand account(), phone() or error() to the caller.
 */
public class ProviderActivity extends Activity {
    public static final String EXTRA_PROVIDER = "standin.provider";
    public static final String EXTRA_FIELDS = "standin.fields";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_ERROR = "error";

    private String[] fields;
    private EditText[] inputs;

    /** The intent that opens this screen for a provider, asking for the given fields. */
    public static Intent intent(Context context, String provider, String... fields) {
        return new Intent(context, ProviderActivity.class)
                .putExtra(EXTRA_PROVIDER, provider)
                .putExtra(EXTRA_FIELDS, fields);
    }

    /** Result data for a Google or Facebook account the person signed in with. */
    public static Intent account(String id, String name, String email) {
        return new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_NAME, name).putExtra(EXTRA_EMAIL, email);
    }

    /** Result data for an Account Kit phone login. */
    public static Intent phone(String phoneNumber) {
        return new Intent().putExtra(EXTRA_PHONE, phoneNumber);
    }

    /** Result data for a failed sign-in. */
    public static Intent error(String message) {
        return new Intent().putExtra(EXTRA_ERROR, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fields = getIntent().getStringArrayExtra(EXTRA_FIELDS);
        if (fields == null) {
            fields = new String[]{EXTRA_ID, EXTRA_NAME, EXTRA_EMAIL};
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Sign in with " + getIntent().getStringExtra(EXTRA_PROVIDER));
        root.addView(title);
        inputs = new EditText[fields.length];
        for (int i = 0; i < fields.length; i++) {
            inputs[i] = new EditText(this);
            inputs[i].setHint(fields[i]);
            inputs[i].setTag(fields[i]);
            root.addView(inputs[i]);
        }
        root.addView(button("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(inputs[0].getText())) {
                    inputs[0].setError("Required");
                    return;
                }
                Intent data = new Intent();
                for (int i = 0; i < fields.length; i++) {
                    if (!TextUtils.isEmpty(inputs[i].getText())) {
                        data.putExtra(fields[i], inputs[i].getText().toString().trim());
                    }
                }
                close(RESULT_OK, data);
            }
        }));
        root.addView(button("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(RESULT_CANCELED, null);
            }
        }));
        root.addView(button("Fail", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(RESULT_CANCELED, error("Sign-in failed"));
            }
        }));
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setTag(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void close(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
