/*
 * Collects a feedback message and an optional reply address, and sends them with a Google Play
 * services status string through RequestManager. At creation it asks for permission to read
 * contacts. Once that is granted, a cursor loader reads the email rows of the device owner's
 * profile contact, primary ones first, and the first address found prefills the email field. When
 * the profile has none, it falls back to AccountUtils device emails. The dialog field holds
 * whichever alert or progress dialog is showing, and dismissDialog closes it before another takes
 * its place.
 */
package com.norsalix.art.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ixvonix.lib.AccountUtils;
import com.ixvonix.lib.AlertDialogImpl;
import com.ixvonix.lib.ContentErrorDialogListener;
import com.ixvonix.lib.FeedbackSendCallback;
import com.norsalix.art.coloring.color.number.paint.warrior.R;
import com.norsalix.art.request.Empty;
import com.norsalix.art.request.RequestManager;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;

public class FeedbackActivity extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    public ConstraintLayout rootView;
    public AppCompatEditText emailEditText;
    public AppCompatEditText contentEditText;

    /**
     * The single dialog this activity tracks; every assignment to it is preceded by dismissDialog,
     * so an earlier alert or progress dialog is closed before the new one is shown.
     */
    public Dialog dialog;

    // Code to identify a permission request
    private static final int REQUEST_READ_CONTACTS = 2;

    // The columns we are interested in from the database
    private static final String[] PROJECTION = new String[] {
            ContactsContract.CommonDataKinds.Email.ADDRESS,        // 0
            ContactsContract.CommonDataKinds.Email.IS_PRIMARY      // 1
    };

    /**
     * Only the first address is used; because the loader sorts primary addresses first, that is
     * the primary one when present. An empty list or an empty first entry leaves the field as it
     * is, while a non-empty entry overwrites whatever was typed.
     */
    public final void fillEmail(List<String> emails) {
        if (emails.size() > 0) {
            String email = emails.get(0);
            if (!TextUtils.isEmpty(email)) {
                emailEditText.setText(email);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        rootView = findViewById(R.id.root_view);
        contentEditText = findViewById(R.id.feedback_content);
        emailEditText = findViewById(R.id.feedback_email);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Asked on every creation, including recreation; the loader is started only from the
        // permission result callback, so without this request the email field is never prefilled.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to the super call at the end, so the method returns the
        // superclass result even for items it handled.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        } else if (item.getItemId() == R.id.action_send) {
            String email = emailEditText.getText().toString();
            String content = contentEditText.getText().toString();
            // An empty email field is replaced by a fixed placeholder address so the request
            // always carries one; the visible field itself is not changed.
            String emailAddr = email;
            if (TextUtils.isEmpty(emailAddr)) {
                emailAddr = "anonymous@anonymous.com";
            }

            // Empty content never reaches the network: an alert is shown instead, and its OK
            // button listener is given the content field.
            if (TextUtils.isEmpty(content)) {
                AlertDialogImpl.Builder builder = new AlertDialogImpl.Builder(FeedbackActivity.this);
                builder.mParams.mMessage = getString(R.string.error_feedback_content);
                builder.setButton(R.string.action_ok, new ContentErrorDialogListener(
                        this, contentEditText
                ));
                Dialog alertDialog = builder.create();

                // Closes any progress or earlier alert dialog first so that only one dialog is
                // tracked and shown at a time.
                dismissDialog();
                dialog = alertDialog;
                alertDialog.show();
            } else {
                // Builds a diagnostics string such as playService:SUCCESS for status code 0; if
                // the availability check throws, the string stays empty and sending still goes
                // ahead.
                StringBuilder sb = new StringBuilder();
                try {
                    int playServiceCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
                    String statusName = errorCodeName(playServiceCode);
                    sb.append("playService:");
                    sb.append(statusName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    RequestManager client = RequestManager.getInstance();
                    // The shared client is given the application context and a LoganSquare
                    // converter on each send, before the call is built.
                    client.context = getApplicationContext();
                    client.converterFactory = new LoganSquareConverterFactory();
                    // If building the call throws JSONException, the catch below only prints it,
                    // so no progress dialog appears and nothing is sent.
                    Call<Empty> call = client.sendFeedback(content, emailAddr, emailAddr, content, sb.toString());
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.sending));
                    dismissDialog();
                    dialog = progressDialog;
                    progressDialog.show();
                    // The progress dialog is already showing when the call is enqueued; the
                    // request runs asynchronously and its outcome goes to FeedbackSendCallback.
                    call.enqueue(new FeedbackSendCallback(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a Google Play services status code to its constant name; a code without a case, such as
     * 12 or 21, becomes text like UNKNOWN_ERROR_CODE(12).
     */
    public static String errorCodeName(int errorCode) {

        switch (errorCode) {
            case 0:
                return "SUCCESS";
            case 1:
                return "SERVICE_MISSING";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 9:
                return "SERVICE_INVALID";
            case 10:
                return "DEVELOPER_ERROR";
            case 11:
                return "LICENSE_CHECK_FAILED";
            case 13:
                return "CANCELED";
            case 14:
                return "TIMEOUT";
            case 15:
                return "INTERRUPTED";
            case 16:
                return "API_UNAVAILABLE";
            case 17:
                return "SIGN_IN_FAILED";
            case 18:
                return "SERVICE_UPDATING";
            case 19:
                return "SERVICE_MISSING_PERMISSION";
            case 20:
                return "RESTRICTED_PROFILE";
            default:
                return "UNKNOWN_ERROR_CODE(" + errorCode + ')';
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_READ_CONTACTS: {
                // Checks the current permission state rather than grantResults, so the decision
                // matches what the system reports now; when permission is denied nothing loads and
                // the field stays as typed.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Starts the contacts loader with id 0, creating it first if it does not exist yet.
                    LoaderManager.getInstance(this).initLoader(0, null, this);
                }
            }
            break;
        }

    }

    /**
     * The id and args are ignored. Every id yields the same profile-email query.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new CursorLoader(this,
                // Retrieve data rows for the device user's 'profile' contact.
                Uri.withAppendedPath(
                        ContactsContract.Profile.CONTENT_URI,
                        ContactsContract.Contacts.Data.CONTENT_DIRECTORY),
                PROJECTION,

                // Select only email addresses.
                ContactsContract.Contacts.Data.MIMETYPE +
                        " = ?", new String[]{ContactsContract.CommonDataKinds.Email
                .CONTENT_ITEM_TYPE},

                // Show primary email addresses first.
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY + " DESC");
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> objectLoader, Cursor cursor) {
        // A null cursor leaves the email field untouched.
        if (cursor != null) {
            List<String> emails = new ArrayList<>();
            // Rows arrive primary-first because of the sort order in onCreateLoader, and the list
            // keeps that order for fillEmail.
            while (cursor.moveToNext()) {
                // Get the email address.
                String emailAddress = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                emails.add(emailAddress);
            }
            if (emails.size() > 0) {
                fillEmail(emails);
            } else {
                // Fallback for a profile with no email rows: device account emails are tried
                // instead, and an empty result leaves the field unchanged through fillEmail.
                emails.addAll(AccountUtils.getDeviceEmails(this));
                if (Log.isLoggable(getLogTag(), Log.VERBOSE)) {
                    for (String email : emails) {
                        // The found addresses are not written to the log.
                    }
                }
                fillEmail(emails);
            }
        }
    }

    /**
     * Tag used only for the verbose logging check in onLoadFinished.
     */
    public static String getLogTag() {
        return "Feedback";
    }

    /**
     * Works when no dialog exists or it is already hidden, and always clears the field, so after
     * it returns no dialog is tracked.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
