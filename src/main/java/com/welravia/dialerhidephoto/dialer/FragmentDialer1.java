/*
 * Shows a phone dialpad that also serves as the passcode gate for the app's hidden content. Key
 * presses edit a non-keyboard EditText, and each text change drives either a T9 contact search
 * through the LoaderManager or, while no passcode is stored, a create-and-confirm passcode flow.
 * The call button decides what the typed digits mean: the real or decoy passcode opens the home or
 * share screens, a fixed code opens recovery, and anything else is dialled as a phone number,
 * after an optional front-camera snapshot for short wrong entries. An AsyncQueryHandler reads
 * phone numbers by lookup key for speed dial, direct calls and the top-match preview. Shared
 * fields such as Passcode, ChangePasscode, limit, speedDialSlot and the share-intent data connect
 * these callbacks, so their set-before-read order matters.
 */
package com.welravia.dialerhidephoto.dialer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welravia.dialerhidephoto.DialerMainActivity;
import com.welravia.dialerhidephoto.ForgetPasscodeActivity;
import com.welravia.dialerhidephoto.HomeActivity;
import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.SendAudioActivity;
import com.welravia.dialerhidephoto.SendFilesActivity;
import com.welravia.dialerhidephoto.SendImageActivity;
import com.welravia.dialerhidephoto.SendVideoActivity;
import com.welravia.dialerhidephoto.adapter.AdapterDialerContactList;
import com.welravia.dialerhidephoto.listeners.OnPictureCapturedListener;
import com.welravia.dialerhidephoto.services.PictureService;
import com.welravia.dialerhidephoto.utils.Preferences;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wooplr.spotlight.SpotlightView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Acts as the listener for every dialpad key, for loader callbacks, for text changes on the number
 * field and for picture-capture results, so most behaviour is dispatched by view id or token
 * inside a few large methods.
 */
public class FragmentDialer1 extends Fragment implements
        View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, TextWatcher, View.OnLongClickListener, OnPictureCapturedListener {
    /**
     * Prefix for the SharedPreferences keys in the "CallScreenDesign" file; the slot number is
     * appended, so slot 3 is stored under "speedDialSlot3".
     */
    public static final String PREFERENCE_SPEED_DIAL_SLOT = "speedDialSlot";
    /**
     * Request code passed when asking for CALL_PHONE at runtime; no result handler for it appears
     * in this class.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    /**
     * Request code for ContactPickActivity; onActivityResult ignores every other code.
     */
    private final int REQUEST_CODE_PICK_CONTACT = 123;
    Context ctx;
    Animation FadeIN, FadeOut, LeftToRightIn, LeftToRightOut, RightToLeftIn, RightToLeftOut;
    Typeface ios;
    StickyListHeadersListView contactList;
    AdapterDialerContactList mContactsAdapter;
    private QueryHandler mQueryHandler;
    private String mSearchTerm;
    TextView txt_dial_contact_name;
    TextView txt_dial_contact_number;
    ImageView button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, buttonstar, buttonhash;
    ImageView ic_calc_help;
    RelativeLayout btn_call;
    ImageView btn_cancel, btn_add;
    RelativeLayout lout_dial;
    LinearLayout lout_more;
    ImageView img_down;
    TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt_numstar, txt_numhash, txt_nump, txt_num0, txt_num1, txt_num2, txt_num3, txt_num4, txt_num5, txt_num6, txt_num7, txt_num8, txt_num9;
    TextView txt_contact_counter;
    TextView txt_passcode_text;
    EditText phoneNumber;
    /**
     * Passcode and FakePasscode come from Preferences; Passcode1 holds the first entry of a new
     * passcode until it is confirmed, and null means no first entry yet.
     */
    String Passcode = "", FakePasscode = "", Passcode1 = null;
    /**
     * Maximum number of characters the keypad may insert; 20 for normal dialling and lowered to 4
     * whenever a passcode is being created or changed.
     */
    Integer limit = 20;
    /**
     * Both flags are copied from DialerMainActivity in onCreateView and choose which passcode the
     * create-and-confirm flow saves.
     */
    boolean ChangePasscode = false;
    boolean FakePin = false;
    boolean UseFingerpring = false;
    String SHOWCASE_ID_PERCENT = "1";
    /**
     * Set by parseIntent from a share intent's MIME type to "Image", "Video", "Audio" or "Files";
     * null means the app was opened normally and a correct passcode leads to HomeActivity.
     */
    String IntentType = null;
    /**
     * Chooses whether the shared content is forwarded as the single mURI or as the mURIs list.
     */
    boolean isMultiple = false;
    Uri mURI = null;
    ArrayList<Uri> mURIs = new ArrayList<Uri>();
    /**
     * T9 search options read by onCreateLoader; onCreateView fixes them to start-of-name matching,
     * number matching on, and no favourite or frequency ordering.
     */
    private boolean mT9MatchStartOfNamesOnly;
    private boolean mT9OrderByTimesContacted;
    private boolean mFavoriteContactsFirst;
    private boolean mT9MatchPhoneNumbers;
    private boolean mInCallLogMode;
    AlertDialog.Builder alert_add_speed_dial;
    private Context context;
    /**
     * Slot chosen by the last speed-dial long press; it is read only later, when the contact's
     * number query completes, so it must be set before ContactPickActivity is launched.
     */
    int speedDialSlot;
    AlertDialog.Builder alert_add_speed_edit;
    /**
     * Camera opened by takeSnapShots on pre-Lollipop devices; released before each new open so
     * that only one handle is held.
     */
    private Camera mCamera;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the activity and is used for resources, preferences,
        // toasts and intents throughout the fragment.
        this.context = getActivity().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialpad,
                container, false);

        // ctx holds the inflated view's context; the rest of the method uses the application
        // context instead.
        ctx = view.getContext();

        // One light typeface from assets is applied below to every digit and letter label of the
        // keypad.
        ios = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");

        FadeIN = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        FadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        LeftToRightIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        RightToLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        LeftToRightOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
        RightToLeftOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        contactList = (StickyListHeadersListView) view.findViewById(R.id.ContactListView);

        // These values are fixed here and only read by onCreateLoader, so changing the search
        // behaviour means changing these assignments.
        mT9MatchStartOfNamesOnly = true;
        mT9OrderByTimesContacted = false;
        mFavoriteContactsFirst = false;
        mT9MatchPhoneNumbers = true;

        // The handler uses the same content resolver as the loaders and delivers its results on
        // the thread that created it, which is why onQueryComplete can update views directly.
        mQueryHandler = new QueryHandler(context.getContentResolver());
        mContactsAdapter = new AdapterDialerContactList(context);
        // Starts the adapter's filter with no constraint before the list is attached; how it fills
        // the list is up to AdapterDialerContactList.
        mContactsAdapter.getFilter().filter(null);
        contactList.setAdapter(mContactsAdapter);
        mInCallLogMode = false;

        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long rowId) {
                // The adapter's cursor is moved to the tapped row so that the lookup key, name and
                // id columns of that contact can be read and passed to the details screen.
                Cursor c = mContactsAdapter.getCursor();
                c.moveToPosition(position);
                Intent launchContatDetails = new Intent(context, ContactDetailsActivity.class);
                launchContatDetails.putExtra("lookupkey", c.getString(c.getColumnIndex(Contacts.LOOKUP_KEY)));
                launchContatDetails.putExtra("name", c.getString(c.getColumnIndex(Contacts.DISPLAY_NAME)));
                launchContatDetails.putExtra("contactid", c.getString(c.getColumnIndex(Contacts._ID)));
                startActivity(launchContatDetails);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }

        });
        txt_dial_contact_name = (TextView) view.findViewById(R.id.TxtDialContactname);
        txt_dial_contact_number = (TextView) view.findViewById(R.id.TxtDialContactNumber);
        button0 = (ImageView) view.findViewById(R.id.lout_num0);
        button1 = (ImageView) view.findViewById(R.id.lout_num1);
        button2 = (ImageView) view.findViewById(R.id.lout_num2);
        button3 = (ImageView) view.findViewById(R.id.lout_num3);
        button4 = (ImageView) view.findViewById(R.id.lout_num4);
        button5 = (ImageView) view.findViewById(R.id.lout_num5);
        button6 = (ImageView) view.findViewById(R.id.lout_num6);
        button7 = (ImageView) view.findViewById(R.id.lout_num7);
        button8 = (ImageView) view.findViewById(R.id.lout_num8);
        button9 = (ImageView) view.findViewById(R.id.lout_num9);
        buttonstar = (ImageView) view.findViewById(R.id.lout_numstar);
        buttonhash = (ImageView) view.findViewById(R.id.lout_numhash);
        btn_cancel = (ImageView) view.findViewById(R.id.btn_cancel);
        btn_add = (ImageView) view.findViewById(R.id.btn_add);
        phoneNumber = (EditText) view.findViewById(R.id.EditTextPhoneNumber);
        btn_call = (RelativeLayout) view.findViewById(R.id.btn_call);
        lout_more = (LinearLayout) view.findViewById(R.id.lout_dial_contact_more);
        lout_dial = (RelativeLayout) view.findViewById(R.id.layout_dialpad);
        img_down = (ImageView) view.findViewById(R.id.img_down);
        ic_calc_help = (ImageView) view.findViewById(R.id.ic_calc_help);
        txt_contact_counter = (TextView) view.findViewById(R.id.txt_dial_contact_counter);

        button0.setOnClickListener(this);
        button0.setOnLongClickListener(this);
        button1.setOnClickListener(this);
        button1.setOnLongClickListener(this);
        button2.setOnClickListener(this);
        button2.setOnLongClickListener(this);
        button3.setOnClickListener(this);
        button3.setOnLongClickListener(this);
        button4.setOnClickListener(this);
        button4.setOnLongClickListener(this);
        button5.setOnClickListener(this);
        button5.setOnLongClickListener(this);
        button6.setOnClickListener(this);
        button6.setOnLongClickListener(this);
        button7.setOnClickListener(this);
        button7.setOnLongClickListener(this);
        button8.setOnClickListener(this);
        button8.setOnLongClickListener(this);
        button9.setOnClickListener(this);
        button9.setOnLongClickListener(this);
        buttonstar.setOnClickListener(this);
        buttonstar.setOnLongClickListener(this);
        buttonhash.setOnClickListener(this);
        buttonhash.setOnLongClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_cancel.setOnLongClickListener(this);
        btn_add.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        txt_dial_contact_name.setOnClickListener(this);
        lout_more.setOnClickListener(this);

        // TYPE_NULL keeps the soft keyboard from opening, so text only changes through the
        // on-screen keypad handlers in this class.
        phoneNumber.setInputType(InputType.TYPE_NULL);
        // The watcher is registered before parseIntent runs, so a number pre-filled from an intent
        // already triggers onTextChanged and its contact search.
        phoneNumber.addTextChangedListener(this);
        phoneNumber.requestFocus();
        txt1 = (TextView) view.findViewById(R.id.txt1);
        txt2 = (TextView) view.findViewById(R.id.txt2);
        txt3 = (TextView) view.findViewById(R.id.txt3);
        txt4 = (TextView) view.findViewById(R.id.txt4);
        txt5 = (TextView) view.findViewById(R.id.txt5);
        txt6 = (TextView) view.findViewById(R.id.txt6);
        txt7 = (TextView) view.findViewById(R.id.txt7);
        txt8 = (TextView) view.findViewById(R.id.txt8);
        txt9 = (TextView) view.findViewById(R.id.txt9);
        txt_numstar = (TextView) view.findViewById(R.id.txt_numstar);
        txt_num0 = (TextView) view.findViewById(R.id.txt_num0);
        txt_num1 = (TextView) view.findViewById(R.id.txt_num1);
        txt_num2 = (TextView) view.findViewById(R.id.txt_num2);
        txt_num3 = (TextView) view.findViewById(R.id.txt_num3);
        txt_num4 = (TextView) view.findViewById(R.id.txt_num4);
        txt_num5 = (TextView) view.findViewById(R.id.txt_num5);
        txt_num6 = (TextView) view.findViewById(R.id.txt_num6);
        txt_num7 = (TextView) view.findViewById(R.id.txt_num7);
        txt_num8 = (TextView) view.findViewById(R.id.txt_num8);
        txt_num9 = (TextView) view.findViewById(R.id.txt_num9);

        txt_num0.setTypeface(ios);
        txt_num1.setTypeface(ios);
        txt_num2.setTypeface(ios);
        txt_num3.setTypeface(ios);
        txt_num4.setTypeface(ios);
        txt_num5.setTypeface(ios);
        txt_num6.setTypeface(ios);
        txt_num7.setTypeface(ios);
        txt_num8.setTypeface(ios);
        txt_num9.setTypeface(ios);
        txt_numhash = (TextView) view.findViewById(R.id.txt_numhash);
        txt_nump = (TextView) view.findViewById(R.id.txt_nump);
        txt_passcode_text = (TextView) view.findViewById(R.id.txt_passcode_text);

        txt1.setTypeface(ios);
        txt2.setTypeface(ios);
        txt3.setTypeface(ios);
        txt4.setTypeface(ios);
        txt5.setTypeface(ios);
        txt6.setTypeface(ios);
        txt7.setTypeface(ios);
        txt8.setTypeface(ios);
        txt9.setTypeface(ios);
        txt_numstar.setTypeface(ios);
        txt_numhash.setTypeface(ios);
        txt_nump.setTypeface(ios);

        // Cancel and add stay hidden until the first character arrives; onTextChanged animates
        // them in and out as the field fills or empties.
        btn_cancel.setVisibility(View.GONE);
        btn_add.setVisibility(View.GONE);

        UseFingerpring = Preferences.usefingerprint(context);
        Passcode = Preferences.getpasscode(context);
        FakePasscode = Preferences.getfakepasscode(context);
        phoneNumber.setText("");

        // The ternaries just copy the activity's booleans into fields that later decide where a
        // new passcode is saved.
        ChangePasscode = (((DialerMainActivity) getActivity()).getChangePasscode()) ? true : false;
        FakePin = (((DialerMainActivity) getActivity()).getFakePin()) ? true : false;

        // The help icon is offered only while a passcode is being created, changed or set as the
        // decoy.
        if (Passcode == null || ChangePasscode || FakePin) ic_calc_help.setVisibility(View.VISIBLE);
        else ic_calc_help.setVisibility(View.GONE);


        // No stored passcode means first run: the keypad is limited to 4 digits and the user is
        // told to create one, with a dialog that can only be closed by its OK button.
        if (Passcode == null) {

            limit = 4;
            txt_passcode_text.setVisibility(View.VISIBLE);
            txt_passcode_text.setText(R.string.create_passcode);

            new MaterialStyledDialog.Builder(getActivity())
                    .setTitle(getString(R.string.instruction))
                    .setCancelable(false)
                    .setDescription(getString(R.string.str_dialog_create_passcode))
                    .setPositiveText(getString(R.string.ok))
                    .setStyle(Style.HEADER_WITH_TITLE)
                    .setHeaderColor(R.color.colorAccent)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        }

        // Changing a passcode reuses the first-run flow by clearing Passcode, so the call button's
        // create-and-confirm branch runs instead of the unlock branch.
        if (ChangePasscode) {
            limit = 4;
            Passcode = null;
            txt_passcode_text.setVisibility(View.VISIBLE);
            txt_passcode_text.setText(getString(R.string.create_passcode));
        }

        ic_calc_help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new MaterialStyledDialog.Builder(getActivity())
                        .setTitle(getString(R.string.instruction))
                        .setCancelable(false)
                        .setDescription(getString(R.string.str_dialog_create_passcode))
                        .setPositiveText(getString(R.string.ok))
                        .setStyle(Style.HEADER_WITH_TITLE)
                        .setHeaderColor(R.color.colorAccent)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // Reads the launching intent for a number to pre-dial or shared content to forward after
        // unlocking.
        parseIntent(getActivity().getIntent());


        // Ads are only considered while no payload is stored in Preferences.
        if (Preferences.getPayload(context) == null) {
            // Counts fragment creations: a stored count of 1 becomes 2, then 3, and on the next
            // creation an interstitial is loaded and shown, after which the count returns to 1; if
            // the ad never loads the count stays at 3 and the load is retried next time.
            if (Preferences.getInterstitialCount(context) == 3) {
                final InterstitialAd mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.int_ad_unit_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                        Preferences.setInterstitialCount(context, 1);
                    }
                });
            } else {
                // Increments the creation counter toward the value that triggers the next ad.
                Preferences.setInterstitialCount(context, (Preferences.getInterstitialCount(context) + 1));
            }
        }
        return view;
    }

    private void onCharacterPressed(char c) {
        // Characters past limit are dropped; while creating a passcode this caps entry at 4
        // digits.
        if (phoneNumber.getText().length() < limit) {
            CharSequence c1 = phoneNumber.getText();
            int start = phoneNumber.getSelectionStart();
            int end = phoneNumber.getSelectionEnd();
            int textLength = c1.length();
            // The cursor stays hidden until the user touches the field, and is hidden again
            // whenever the field was empty before this keypress.
            if (c1.length() == 0) phoneNumber.setCursorVisible(false);
            // The new character replaces any selected range; for example, "123" with the cursor at
            // 1 and '9' pressed becomes "1923" with the cursor moved to 2.
            String newText = c1.subSequence(0, start).toString() + c + c1.subSequence(end, textLength).toString();
            phoneNumber.setText(newText);
            phoneNumber.setSelection(start + 1);
        }
    }

    /**
     * Deletes like a backspace key: one character before the cursor, or the whole selection when a
     * range is selected.
     */
    private void onDeletePressed() {


        CharSequence c1 = phoneNumber.getText();
        int start = phoneNumber.getSelectionStart();
        int end = phoneNumber.getSelectionEnd();
        String newText = "";

        // With no selection, the character before the cursor goes; "1234" with the cursor at 2
        // becomes "134" with the cursor at 1, and a cursor at 0 deletes nothing.
        if (start == end) {
            if (start != 0) {
                int s = start - 1;
                newText = c1.subSequence(0, s).toString() + c1.subSequence(start, c1.length()).toString();
                phoneNumber.setText(newText);
                phoneNumber.setSelection(s);
            } else {
                return;
            }
        } else {

            // With a selection, the range is removed; "1234" with 1..3 selected becomes "14".
            newText = c1.subSequence(0, start).toString() + c1.subSequence(end, c1.length()).toString();
            phoneNumber.setText(newText);
            // end - (end - start) is simply start, so the cursor lands where the removed range
            // began.
            int s = end - (end - start);
            phoneNumber.setSelection(s);
        }

        // When the field is emptied, the top-match preview is cleared too so no stale name or
        // number remains.
        if (newText.length() == 0) {
            txt_dial_contact_number.setText("");
            txt_dial_contact_name.setText("");
            phoneNumber.setCursorVisible(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, int before, int count) {

        // A change with zero start, removal and insertion is skipped; for example setText("") on a
        // field that is already empty.
        if (start == 0 && before == 0 && count == 0) return;

        // During passcode creation, reaching the 4-digit limit shows a spotlight hint on the call
        // button, the step that accepts the entry.
        if (Passcode == null) {
            if (s.length() == limit) {

                new SpotlightView.Builder(getActivity())
                        .introAnimationDuration(400)
                        .enableRevealAnimation(true)
                        .performClick(true)
                        .fadeinTextDuration(400)
                        .headingTvColor(Color.parseColor("#eb273f"))
                        .headingTvSize(32)
                        .headingTvText(getString(R.string.hint))
                        .subHeadingTvColor(Color.parseColor("#ffffff"))
                        .subHeadingTvSize(16)
                        .subHeadingTvText(getString(R.string.str_hint_call_to_continue))
                        .maskColor(Color.parseColor("#dc000000"))
                        .target(btn_call)
                        .lineAnimDuration(400)
                        .lineAndArcColor(Color.parseColor("#eb273f"))
                        .dismissOnTouch(true)
                        .dismissOnBackPress(true)
                        .enableDismissAfterShown(true)
                        .usageId(SHOWCASE_ID_PERCENT)
                        .show();
            }

        }

        // A non-empty field reveals cancel and add, each only if it is hidden, so repeated
        // keypresses do not restart the slide-in animation.
        if (s.length() > 0) {

            if (btn_cancel.getVisibility() == View.GONE) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.startAnimation(RightToLeftIn);
            }

            if (btn_add.getVisibility() == View.GONE) {
                btn_add.setVisibility(View.VISIBLE);
                btn_add.startAnimation(LeftToRightIn);
            }


            // Contact search runs only in normal mode; while a passcode is being created or
            // changed the typed digits are never sent to the contacts provider.
            if (Passcode != null && !ChangePasscode) {


                mSearchTerm = s.toString();
                // Restarting loader 0 discards the previous query and makes onCreateLoader build a
                // new one from mSearchTerm.
                getLoaderManager().restartLoader(0, null, this);

            }


        } else {

            // An empty field returns to the dialpad view: the more-results bar and contact list
            // are hidden and both buttons slide out.
            btn_cancel.startAnimation(RightToLeftOut);
            lout_more.setVisibility(View.GONE);
            lout_dial.setVisibility(View.VISIBLE);
            contactList.setVisibility(View.GONE);
            img_down.setImageResource(R.drawable.img_down);

            // The listener is attached right after the animation starts, which is still before it
            // ends, so onAnimationEnd fires for this run.
            RightToLeftOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    btn_cancel.setVisibility(View.GONE);
                    // If s is non-empty by the time the slide-out finishes, the button is shown
                    // and slid back in instead of staying hidden.
                    if (s.length() > 0) {
                        btn_cancel.setVisibility(View.VISIBLE);
                        btn_cancel.startAnimation(RightToLeftIn);
                    }
                }
            });
            btn_add.startAnimation(LeftToRightOut);
            LeftToRightOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    btn_add.setVisibility(View.GONE);
                    if (s.length() > 0) {
                        btn_add.setVisibility(View.VISIBLE);
                        btn_add.startAnimation(LeftToRightIn);
                    }
                }
            });

        }

    }

    /**
     * Long presses on 1 to 9 trigger speed dial, on 0 insert '+', and on cancel clear everything
     * before the cursor; returning false for other views leaves the long press unhandled.
     */
    public boolean onLongClick(View v) {

        CharSequence c1 = phoneNumber.getText();
        int start = phoneNumber.getSelectionStart();
        int end = phoneNumber.getSelectionEnd();

        switch (v.getId()) {

            case R.id.lout_num1:
                return trySpeedDial(1);

            case R.id.lout_num2:
                return trySpeedDial(2);

            case R.id.lout_num3:
                return trySpeedDial(3);

            case R.id.lout_num4:
                return trySpeedDial(4);

            case R.id.lout_num5:
                return trySpeedDial(5);

            case R.id.lout_num6:
                return trySpeedDial(6);

            case R.id.lout_num7:
                return trySpeedDial(7);

            case R.id.lout_num8:
                return trySpeedDial(8);

            case R.id.lout_num9:
                return trySpeedDial(9);

            case R.id.lout_num0:
                // Inserts '+' at the cursor, replacing any selection, without checking limit.
                String newText = c1.subSequence(0, start).toString() + "+" + c1.subSequence(end, c1.length()).toString();
                phoneNumber.setText(newText);
                phoneNumber.setSelection(start + 1);
                return true;

            case R.id.btn_cancel:
                // Keeps only the text after the cursor; "1234" with the cursor at 2 becomes "34",
                // and a cursor at the end empties the field.
                newText = c1.subSequence(end, c1.length()).toString();
                phoneNumber.setText(newText);
                if (newText.length() == 0) {
                    phoneNumber.setCursorVisible(false);
                    txt_dial_contact_number.setText("");
                    txt_dial_contact_name.setText("");
                }
                return true;
        }
        return false;
    }

    /**
     * Looks up the number saved for the slot and either offers to assign one, returning false, or
     * offers to edit or call it, returning true.
     */
    private boolean trySpeedDial(int speedDialSlot2) {
        speedDialSlot = speedDialSlot2;
        SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("CallScreenDesign", Context.MODE_PRIVATE);
        // The local phoneNumber shadows the EditText field, so the dialogs below use the saved
        // number, not the typed text.
        final String phoneNumber = settings.getString(PREFERENCE_SPEED_DIAL_SLOT + speedDialSlot2, null);
        // An empty slot offers a contact pick; the chosen contact's number is stored later by
        // QueryHandler using speedDialSlot.
        if (phoneNumber == null) {
            alert_add_speed_dial = new AlertDialog.Builder(getActivity());
            alert_add_speed_dial.setTitle(R.string.speed_dial);
            alert_add_speed_dial.setMessage(R.string.set_speed_number);
            alert_add_speed_dial.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent(context, ContactPickActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
                    getActivity().overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down);
                }
            });

            alert_add_speed_dial.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @SuppressLint("NewApi")
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });

            alert_add_speed_dial.show();
            // false leaves the long press unconsumed, so the view's normal click handling may
            // still run on release.
            return false;
        } else {
            alert_add_speed_edit = new AlertDialog.Builder(getActivity());
            alert_add_speed_edit.setTitle(getString(R.string.speed_dial));
            alert_add_speed_edit.setMessage(getString(R.string.str_speed_dial_for) + phoneNumber);
            alert_add_speed_edit.setNegativeButton(R.string.edit, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent(context, ContactPickActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
                    getActivity().overridePendingTransition(R.anim.slide_from_up, R.anim.slide_to_down);

                }
            });

            alert_add_speed_edit.setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                @SuppressLint("NewApi")
                public void onClick(DialogInterface dialog, int whichButton) {

                    // Without CALL_PHONE, the user is warned and a request is made, and the call
                    // is not placed; the user must press Call again after granting.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, R.string.str_warn_permsn_no, Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                        return;
                    }
                    // The saved number is placed after "tel:" as stored, without Uri.encode,
                    // unlike the other call paths in this class.
                    Uri launchCall = Uri.parse("tel:" + phoneNumber);
                    Intent intent = new Intent(Intent.ACTION_CALL, launchCall);
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            alert_add_speed_edit.show();
            // Returns true because the dialog handles the long press.
            return true;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only contact-pick results are handled here, and only when the picker returned RESULT_OK
        // with data.
        if (requestCode != REQUEST_CODE_PICK_CONTACT) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // ContactPickActivity returns the contact's lookup key under "lookupkey"; its phone
        // numbers are fetched asynchronously and the first one is saved to the slot.
        final String contactLookupKey = data.getStringExtra("lookupkey");

        mQueryHandler.setSpeedDial(contactLookupKey);


    }

    /**
     * Runs phone-number lookups by contact lookup key off the main thread; each public method
     * starts the same query on Phone.CONTENT_URI with a distinct token, and onQueryComplete uses
     * that token to decide what to do with the rows.
     */
    private class QueryHandler extends AsyncQueryHandler {

        /**
         * Token values only need to differ from each other so onQueryComplete can tell the three
         * requests apart.
         */
        private static final int TOKEN_CALL_CONTACT = 2;
        private static final int TOKEN_GET_CONTACT_NUMBER = 5;
        private static final int TOKEN_SET_SPPED_DIAL = 6;

        public QueryHandler(ContentResolver cr) {
            super(cr);
        }

        public void callContactAndFinish(String contactLookupKey) {
            this.startQuery(TOKEN_CALL_CONTACT, null, Phone.CONTENT_URI, null, Contacts.LOOKUP_KEY + "=?", new String[]{contactLookupKey}, null);
        }

        public void getContactNumber(String contactLookupKey) {
            this.startQuery(TOKEN_GET_CONTACT_NUMBER, null, Phone.CONTENT_URI, null, Contacts.LOOKUP_KEY + "=?", new String[]{contactLookupKey}, null);
        }

        public void setSpeedDial(String contactLookupKey) {
            this.startQuery(TOKEN_SET_SPPED_DIAL, null, Phone.CONTENT_URI, null, Contacts.LOOKUP_KEY + "=?", new String[]{contactLookupKey}, null);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // The cursor holds every phone row of the contact whose lookup key was queried, in
            // provider order.
            switch (token) {
                case TOKEN_CALL_CONTACT:
                    // Starts with the first row's number and replaces it with the first row
                    // flagged IS_SUPER_PRIMARY; for rows A(0), B(1) the call goes to B, and with
                    // no flagged row it goes to A.
                    if (cursor.moveToFirst()) {
                        String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                        // Prefer the contact's default number if one is set
                        do {
                            if (cursor.getInt(cursor.getColumnIndex(Phone.IS_SUPER_PRIMARY)) == 1) {
                                number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                                break;
                            }
                        } while (cursor.moveToNext());
                        // The cursor is closed here before the call starts, and closed again at
                        // the end of onQueryComplete.
                        cursor.close();

                        Uri launchCall = Uri.parse("tel:" + Uri.encode(number));
                        Intent intent = new Intent(Intent.ACTION_CALL, launchCall);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Toast.makeText(context, getString(R.string.str_warn_no_number), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Saves the contact's first phone number under the slot chosen by the last
                // speed-dial long press.
                case TOKEN_SET_SPPED_DIAL:
                    if (cursor.moveToFirst()) {
                        String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));

                        SharedPreferences settings = context.getSharedPreferences("CallScreenDesign", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // commit writes synchronously, so the slot is filled before trySpeedDial
                        // can read it again.
                        editor.putString(PREFERENCE_SPEED_DIAL_SLOT + speedDialSlot, number);
                        editor.commit();

                    } else {
                        Toast.makeText(context, getString(R.string.str_warn_no_number), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case TOKEN_GET_CONTACT_NUMBER:
                    // Fills the preview line with the top match's first number; onLoadFinished has
                    // already set the name.
                    if (cursor.moveToFirst()) {
                        String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                        txt_dial_contact_number.setText(number);
                        Log.i("Number", "--" + txt_dial_contact_number.getText() + "----" + txt_dial_contact_name.getText());
                    } else {
                        Toast.makeText(context, getString(R.string.str_warn_no_number), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Closes the cursor after every token's handling, including the empty-result cases.
            cursor.close();
        }

    }

    /**
     * Opens the system show-or-create-contact screen for the typed number, falling back to a plain
     * contact insert with the number pre-filled if no activity handles that action.
     */
    private void addPhoneNumber(String phoneNumber) {
        Intent intent = null;
        try {
            // "tel:" plus the raw text forms the URI; characters such as '#' are not encoded here.
            intent = new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If activity not found, then add phone number
            intent = new Intent(Intent.ACTION_INSERT, Contacts.CONTENT_URI);
            // Attach phone number
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
            startActivity(intent);
        }
    }

    /**
     * Delegates to QueryHandler, which dials the contact's default number and then finishes the
     * activity once the query completes.
     */
    private void callContactAndFinish(String contactLookupKey) {
        mQueryHandler.callContactAndFinish(contactLookupKey);
    }

    /**
     * Places a call to the given text through ACTION_CALL and leaves the activity open; empty or
     * null input only shows a warning.
     */
    private void callNumberAndFinish(CharSequence number2) {

        // An empty field on the unlock path reaches here never, because onClick skips empty input,
        // but other callers may pass it.
        if (number2 == null || number2.length() == 0) {
            Toast.makeText(context, getString(R.string.str_warn_no_number), Toast.LENGTH_SHORT).show();
            return;
        }
        // Without CALL_PHONE, the call is abandoned after asking for the permission; the user must
        // press Call again.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, R.string.str_warn_permsn_no, Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
        try {
            // Uri.encode escapes characters such as '#' and '*' so they reach the dialer as part
            // of the number rather than being read as URI syntax.
            Uri launchCall = Uri.parse("tel:" + Uri.encode(number2.toString()));
            Intent intent = new Intent(Intent.ACTION_CALL, launchCall);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.call_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the contact query for loader 0 from mSearchTerm: all contacts with a number when the
     * term is empty, otherwise a T9 match on name and number.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] colums = new String[]{Contacts._ID,
                Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME,
                Contacts.CONTACT_STATUS, Contacts.TIMES_CONTACTED, Contacts.LAST_TIME_CONTACTED, Contacts.STARRED};

        // The three checks all test for an empty term; null covers the case before any digit was
        // typed.
        if (mSearchTerm == null || mSearchTerm.equalsIgnoreCase("") || mSearchTerm.length() == 0) {
            Uri CONTENT_URI = Contacts.CONTENT_URI;
            return new CursorLoader(context, // Application context
                    CONTENT_URI, // Table to query
                    colums, // Projection to return
                    Contacts.HAS_PHONE_NUMBER + "=1", // Only contacts with a phone number
                    null, // No selection arguments
                    Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC"); // Default sort
            // order
        } else {
            // The resource array is indexed by digit, so entry k holds the pattern fragment
            // substituted for key k.
            String[] t9lookup = getResources().getStringArray(R.array.t9lookup);
            StringBuilder sb = new StringBuilder();
            String input = mSearchTerm.trim();

            // Turn the typed keys into a GLOB pattern of the letters on each key
            for (int i = 0, len = input.length(); i < len; i++) {
                char c = input.charAt(i);
                String temp = "";
                // Each digit becomes its t9lookup entry; for input "2+" the pattern is t9lookup[2]
                // followed by "+".
                if (c >= '0' && c <= '9') {
                    temp = t9lookup[c - '0'];
                } else if (c == '+') {
                    temp = "" + c;
                } else {
                    // Any other character becomes a bracket class of its lower and upper case; '*'
                    // becomes "[**]" and '#' becomes "[##]", so those keys match literally instead
                    // of acting as wildcards.
                    temp = "[" + Character.toLowerCase(c) + Character.toUpperCase(c) + "]";
                }
                sb.append(temp);
            }

            Uri CONTENT_URI = null;
            String selection = null;
            String[] args1 = null;

            // With number matching on, the query runs on the phone-data table so the NUMBER column
            // can be tested next to the name.
            if (mT9MatchPhoneNumbers) {
                CONTENT_URI = CommonDataKinds.Phone.CONTENT_URI;
            } else {
                CONTENT_URI = Contacts.CONTENT_URI;
            }

            String query = "";
            // Without a leading '*', the pattern must match from the first letter of the display
            // name.
            if (!mT9MatchStartOfNamesOnly) {
                query = query + "*";
            }

            // Matches rows whose name fits the GLOB or whose number starts with the typed text;
            // input "23" gives a pattern of t9lookup[2], t9lookup[3] and "*", plus a number filter
            // of "23%".
            if (mT9MatchPhoneNumbers) {
                query = query + sb.toString() + "*";
                selection = " ("
                        + Contacts.DISPLAY_NAME + " GLOB ? "
                        + ") OR ("
                        + CommonDataKinds.Phone.NUMBER + " LIKE ? "
                        + ") ";
                // The raw, trimmed input is used for the LIKE argument, so only numbers that begin
                // with the exact typed characters match.
                args1 = new String[]{query, input + "%"};
            } else {
                // Name-only search on the contacts table, limited to contacts that have a phone
                // number.
                query = query + sb.toString() + "*";
                selection = Contacts.HAS_PHONE_NUMBER + "=1"
                        + " AND " + Contacts.DISPLAY_NAME + " GLOB ?";
                args1 = new String[]{query};
            }


            // Optional keys are prepended, each ending in a comma, so the localized name order
            // always comes last; with both options off it is the only key.
            StringBuilder sortOrder = new StringBuilder(256);
            if (mFavoriteContactsFirst) {
                sortOrder.append(Contacts.STARRED).append(" DESC").append(",");
            }
            if (mT9OrderByTimesContacted) {
                sortOrder.append(Contacts.TIMES_CONTACTED).append(" DESC").append(",");
                sortOrder.append(Contacts.LAST_TIME_CONTACTED).append(" DESC")
                        .append(", ");
            }
            // COLLATE LOCALIZED orders names by the device's locale rules.
            sortOrder.append(Contacts.DISPLAY_NAME).append(" COLLATE LOCALIZED ASC");


            return new CursorLoader(context, // Application context
                    CONTENT_URI, // Table to query
                    colums, // Projection to return
                    selection, // Name or number match
                    args1, // Match patterns
                    sortOrder.toString());
        }

    }

    /**
     * Hands the results to the list, shows the first row as the suggested contact, starts a query
     * for its number, and updates the match counter.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor arg1) {

        mContactsAdapter.swapCursor(arg1);

        // Clears the preview when the search term is empty, before the first row is examined.
        if (mSearchTerm.length() <= 0) {

            txt_dial_contact_name.setText("");
            txt_dial_contact_number.setText("");

        }

        // Column indexes 1 and 2 follow the projection order in onCreateLoader, LOOKUP_KEY and
        // DISPLAY_NAME; reordering that array breaks these reads.
        if (arg1.moveToFirst()) {
            // The name is shown at once, while the number arrives later from QueryHandler's
            // TOKEN_GET_CONTACT_NUMBER result.
            String name = arg1.getString(2);

            String contactLookupkey = arg1.getString(1);

            mQueryHandler.getContactNumber(contactLookupkey);

            txt_dial_contact_name.setText(name.trim());


        } else {
            txt_dial_contact_name.setText("");
            txt_dial_contact_number.setText("");
        }
        // The counter shows the cursor's row count; with no rows the more-results bar is hidden.
        if (phoneNumber.getText().length() > 0) {
            if (arg1.getCount() > 0) {
                lout_more.setVisibility(View.VISIBLE);
                txt_contact_counter.setText("" + arg1.getCount());
            } else {
                lout_more.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Drops the adapter's reference to the cursor the loader is about to close.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        mContactsAdapter.swapCursor(null);

    }


    /**
     * Dispatches every click by view id: keypad characters, delete, add contact, the call button's
     * passcode and dialling logic, the suggested contact and the results toggle.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lout_num0:
                onCharacterPressed('0');
                break;
            case R.id.lout_num1:
                onCharacterPressed('1');
                break;
            case R.id.lout_num2:
                onCharacterPressed('2');
                break;
            case R.id.lout_num3:
                onCharacterPressed('3');
                break;
            case R.id.lout_num4:
                onCharacterPressed('4');
                break;
            case R.id.lout_num5:
                onCharacterPressed('5');
                break;
            case R.id.lout_num6:
                onCharacterPressed('6');
                break;
            case R.id.lout_num7:
                onCharacterPressed('7');
                break;
            case R.id.lout_num8:
                onCharacterPressed('8');
                break;
            case R.id.lout_num9:
                onCharacterPressed('9');
                break;
            case R.id.lout_numstar:
                onCharacterPressed('*');
                break;
            case R.id.lout_numhash:
                onCharacterPressed('#');
                break;
            // A short press on cancel deletes one character or the selection; a long press is
            // handled in onLongClick.
            case R.id.btn_cancel:
                onDeletePressed();
                break;
            case R.id.btn_add:
                // Adding a contact is allowed only in normal mode, so a passcode being created is
                // never sent to the contacts app.
                if (Passcode != null && !ChangePasscode) {
                    addPhoneNumber(phoneNumber.getText().toString());
                }
                break;
            case R.id.btn_call:
                // x is the full typed text; the branches below compare it as a whole, never as a
                // prefix.
                String x = phoneNumber.getText().toString();
                // No stored passcode means creation: the first press saves the entry for
                // confirmation, the second must repeat it.
                if (Passcode == null) {
                    // First press: remember the entry, ask for it again, and clear the field for
                    // the confirmation.
                    if (Passcode1 == null) {
                        Passcode1 = x;

                        txt_passcode_text.setText(R.string.confirm_passcode);

                        phoneNumber.setText("");

                    } else if (!Passcode1.equalsIgnoreCase(x)) {
                        // A mismatched confirmation clears the field but keeps Passcode1, so the
                        // next press is compared with the same first entry.
                        Toast.makeText(context, R.string.str_warn_passcode_not_match, Toast.LENGTH_SHORT).show();

                        phoneNumber.setText("");

                    } else {
                        // Confirmed: where the value is saved depends on why the flow started, and
                        // h is left null when changing a passcode.
                        Intent h = null;
                        // Changing the real passcode saves it and only finishes; changing the
                        // decoy saves it as the fake passcode.
                        if (ChangePasscode && !FakePin) {
                            Preferences.savepasscode(context, Passcode1);
                        } else if (ChangePasscode && FakePin) {
                            Preferences.savefakepasscode(context, Passcode1);
                        } else {
                            // First-time setup saves the passcode and continues to the
                            // destination, which depends on whether the app was opened by a share
                            // intent.
                            Preferences.savepasscode(context, Passcode1);
                            // No share intent leads to HomeActivity, without the FakePasscode
                            // extra set on the unlock path.
                            if (IntentType == null) h = new Intent(context, HomeActivity.class);
                            else {
                                // Shared content is forwarded to the matching send screen, as a
                                // list under "URIs" or as one URI string under "URI", depending on
                                // isMultiple.
                                switch (IntentType) {
                                    case "Image":
                                        h = new Intent(context, SendImageActivity.class);
                                        h.putExtra("isMultiple", isMultiple);
                                        if (isMultiple) {
                                            h.putExtra("URIs", mURIs);
                                        } else {
                                            h.putExtra("URI", mURI.toString());
                                        }
                                        break;
                                    case "Video":
                                        h = new Intent(context, SendVideoActivity.class);
                                        h.putExtra("isMultiple", isMultiple);
                                        if (isMultiple) {
                                            h.putExtra("URIs", mURIs);
                                        } else {
                                            h.putExtra("URI", mURI.toString());
                                        }
                                        break;
                                    case "Audio":
                                        h = new Intent(context, SendAudioActivity.class);
                                        h.putExtra("isMultiple", isMultiple);
                                        if (isMultiple) {
                                            h.putExtra("URIs", mURIs);
                                        } else {
                                            h.putExtra("URI", mURI.toString());
                                        }
                                        break;
                                    case "Files":
                                        h = new Intent(context, SendFilesActivity.class);
                                        h.putExtra("isMultiple", isMultiple);
                                        if (isMultiple) {
                                            h.putExtra("URIs", mURIs);
                                        } else {
                                            h.putExtra("URI", mURI.toString());
                                        }
                                        break;
                                }
                            }
                            startActivity(h);
                        }
                        // The activity finishes after every confirmed passcode, whether or not
                        // another screen was started.
                        getActivity().finish();

                    }
                } else if (!x.equalsIgnoreCase("")) {
                    // The real passcode is checked first, so if the decoy equals it, the real
                    // destination wins; the destination gets FakePasscode=false.
                    if (x.equalsIgnoreCase(Passcode)) {
                        Intent h = null;
                        // Same destination choice as passcode creation, with the FakePasscode
                        // extra added to every intent.
                        if (IntentType == null) {
                            h = new Intent(context, HomeActivity.class);
                            h.putExtra("FakePasscode", false);
                        } else {
                            switch (IntentType) {
                                case "Image":
                                    h = new Intent(context, SendImageActivity.class);
                                    h.putExtra("isMultiple", isMultiple);
                                    h.putExtra("FakePasscode", false);
                                    if (isMultiple) {
                                        h.putExtra("URIs", mURIs);
                                    } else {
                                        h.putExtra("URI", mURI.toString());
                                    }
                                    break;
                                case "Video":
                                    h = new Intent(context, SendVideoActivity.class);
                                    h.putExtra("isMultiple", isMultiple);
                                    h.putExtra("FakePasscode", false);
                                    if (isMultiple) {
                                        h.putExtra("URIs", mURIs);
                                    } else {
                                        h.putExtra("URI", mURI.toString());
                                    }
                                    break;
                                case "Audio":
                                    h = new Intent(context, SendAudioActivity.class);
                                    h.putExtra("isMultiple", isMultiple);
                                    h.putExtra("FakePasscode", false);
                                    if (isMultiple) {
                                        h.putExtra("URIs", mURIs);
                                    } else {
                                        h.putExtra("URI", mURI.toString());
                                    }
                                    break;
                                case "Files":
                                    h = new Intent(context, SendFilesActivity.class);
                                    h.putExtra("isMultiple", isMultiple);
                                    h.putExtra("FakePasscode", false);
                                    if (isMultiple) {
                                        h.putExtra("URIs", mURIs);
                                    } else {
                                        h.putExtra("URI", mURI.toString());
                                    }
                                    break;
                            }
                        }
                        startActivity(h);
                        getActivity().finish();
                    } else if (x.equalsIgnoreCase(FakePasscode) && Preferences.getfakepin(context)) {
                        // The decoy passcode only unlocks when the fake-pin preference is on, and
                        // the destination gets FakePasscode=true so it can behave differently.
                        Intent h = null;
                        if (IntentType == null) {
                            h = new Intent(context, HomeActivity.class);
                            h.putExtra("FakePasscode", true);
                        } else {
                            switch (IntentType) {
                                case "Image":
                                    h = new Intent(context, SendImageActivity.class);
                                    h.putExtra("isMultiple", isMultiple);
                                    h.putExtra("FakePasscode", true);
                                    if (isMultiple) {
                                        h.putExtra("URIs", mURIs);
                                    } else {
                                        h.putExtra("URI", mURI.toString());
                                    }
                                    break;
                                case "Video":
                                    h = new Intent(context, SendVideoActivity.class);
                                    h.putExtra("isMultiple", isMultiple);
                                    h.putExtra("FakePasscode", true);
                                    if (isMultiple) {
                                        h.putExtra("URIs", mURIs);
                                    } else {
                                        h.putExtra("URI", mURI.toString());
                                    }
                                    break;
                                case "Audio":
                                    h = new Intent(context, SendAudioActivity.class);
                                    h.putExtra("isMultiple", isMultiple);
                                    h.putExtra("FakePasscode", true);
                                    if (isMultiple) {
                                        h.putExtra("URIs", mURIs);
                                    } else {
                                        h.putExtra("URI", mURI.toString());
                                    }
                                    break;
                                case "Files":
                                    h = new Intent(context, SendFilesActivity.class);
                                    h.putExtra("isMultiple", isMultiple);
                                    h.putExtra("FakePasscode", true);
                                    if (isMultiple) {
                                        h.putExtra("URIs", mURIs);
                                    } else {
                                        h.putExtra("URI", mURI.toString());
                                    }
                                    break;
                            }
                        }
                        startActivity(h);
                        getActivity().finish();
                    } else if (x.equalsIgnoreCase("123456789")) {
                        // Fixed code that opens the passcode recovery screen
                        Intent h = new Intent(context, ForgetPasscodeActivity.class);
                        // The recovery screen replaces this activity, like the unlock paths.
                        startActivity(h);
                        getActivity().finish();
                    } else {
                        // Any other entry is treated as a phone number; entries of at most 4
                        // characters, the passcode length, may also trigger a front-camera
                        // snapshot when break-in alerts are enabled.
                        if (x.length() <= 4) {
                            if (Preferences.getbreakinalert(context)) {
                                // From Lollipop on, PictureService does the capture and reports
                                // back through onCaptureDone; older devices use the legacy Camera
                                // path in takeSnapShots.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    new PictureService().startCapturing(getActivity(), FragmentDialer1.this);
                                } else {
                                    // The legacy capture runs after 1000 ms on the main thread's
                                    // handler rather than immediately.
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            takeSnapShots();
                                        }
                                    }, 1000);
                                }
                            }
                        }
                        // The typed text is dialled whether or not a snapshot was started.
                        callNumberAndFinish(phoneNumber.getText());
                    }
                }

                break;

            case R.id.TxtDialContactname:

                // Only acts once QueryHandler has filled in the top match's number.
                if (txt_dial_contact_number.getText().length() != 0) {

                    CharSequence c1 = phoneNumber.getText();
                    int end = phoneNumber.getSelectionEnd();

                    // The field is cut to the text after the cursor here, but the setText below
                    // then replaces the whole field anyway.
                    c1 = c1.subSequence(end, c1.length());
                    phoneNumber.setText(c1);
                    if (c1.length() == 0) phoneNumber.setCursorVisible(false);

                    phoneNumber.setSelection(0);

                    // Each setText fires onTextChanged, so the contact search reruns for the
                    // inserted number, and the cursor is put at its end.
                    phoneNumber.setText(txt_dial_contact_number.getText().toString());
                    phoneNumber.setSelection(txt_dial_contact_number.getText().length());


                    txt_dial_contact_name.setText("");
                }

                break;

            case R.id.lout_dial_contact_more:

                // Toggles between the dialpad and the full result list, swapping the arrow icon to
                // match.
                if (contactList.getVisibility() == View.VISIBLE) {
                    lout_dial.setVisibility(View.VISIBLE);
                    contactList.setVisibility(View.GONE);
                    img_down.setImageResource(R.drawable.img_down);
                } else {
                    lout_dial.setVisibility(View.GONE);
                    contactList.setVisibility(View.VISIBLE);
                    img_down.setImageResource(R.drawable.img_up);

                }

                break;

            case R.id.EditTextPhoneNumber:
                phoneNumber.setCursorVisible(true);
                break;

            default:

                break;
        }

    }

    /**
     * Returns the index of the first front-facing camera, or -1 if the device has none.
     */
    private int findFrontFacingCamera() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Legacy capture: opens the front camera, previews into an offscreen SurfaceView, takes one
     * picture and saves it as a JPEG under the app's private files directory.
     */
    private void takeSnapShots() {

        SurfaceView sv = new SurfaceView(context);
        // Any camera still held from an earlier snapshot is released first, because a second open
        // would fail while it is held.
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        int cameraid = findFrontFacingCamera();
        if (cameraid >= 0) {
            mCamera = Camera.open(findFrontFacingCamera());
            try {
                // takePicture needs a started preview, and the preview needs a display surface, so
                // the new SurfaceView's holder is attached first even though the view is never
                // shown.
                mCamera.setPreviewDisplay(sv.getHolder());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mCamera.startPreview();

            // The picture arrives asynchronously; the camera is released inside the callback, not
            // here.
            mCamera.takePicture(null, null, new Camera.PictureCallback() {

                @Override
                public void onPictureTaken(byte[] data, Camera camera) {

                    FileOutputStream outStream = null;
                    try {

                        String baseFolder;
                        // Files go into the break-in folder under getFilesDir, which other apps
                        // cannot read.
                        baseFolder = context.getFilesDir().getAbsolutePath() + File.separator + "WelraVia" + File.separator + "breakin" + File.separator;

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Calendar cal = Calendar.getInstance();
                        String date = dateFormat.format(cal.getTime());
                        // The file name is the local time to the second plus "_breakin.jpg", so
                        // two captures in the same second share a name.
                        String fileName = baseFolder + date + "_breakin.jpg";


                        outStream = new FileOutputStream(fileName);
                        outStream.write(data);
                        outStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {

                        // The camera is stopped and released, and the break-in count is raised, in
                        // finally, so this happens even when writing the file failed.
                        camera.stopPreview();
                        camera.release();

                        int count = Preferences.getBreakIncount(context);
                        count = count + 1;
                        Preferences.setBreakIncount(context, count);

                    }
                }
            });
        }
    }

    private void releaseCameraAndPreview() {

    }

    /**
     * Reads the launching intent: an "ActionView" extra of "Dial" pre-fills a number, and SEND or
     * SEND_MULTIPLE with a MIME type records the shared content for the unlock step.
     */
    private void parseIntent(Intent intent) {


        String action = intent.getAction();
        String type = intent.getType();

        // equalsIgnoreCase is called on the extra itself, so the extra must be a string when
        // present.
        if (intent.hasExtra("ActionView")) {
            if (intent.getStringExtra("ActionView").equalsIgnoreCase("Dial")) {
                String phoneNumber = intent.getStringExtra("Number");
                dialNumber(phoneNumber);

            }
        }

        // The MIME prefix picks the send screen: image/, video/, audio/, and any other type falls
        // back to "Files".
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                IntentType = "Image";
                isMultiple = false;
                mURI = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (type.startsWith("video/")) {
                IntentType = "Video";
                isMultiple = false;
                mURI = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (type.startsWith("audio/")) {
                IntentType = "Audio";
                isMultiple = false;
                mURI = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else {
                IntentType = "Files";
                isMultiple = false;
                mURI = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // Only the "Files" case checks for a missing stream and closes the activity with a
                // not-supported message.
                if (mURI == null)
                    finishActivity();
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            // Multiple items are kept as the mURIs list, replacing the empty list the field starts
            // with.
            if (type.startsWith("image/")) {
                IntentType = "Image";
                isMultiple = true;
                mURIs = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            } else if (type.startsWith("video/")) {
                IntentType = "Video";
                isMultiple = true;
                mURIs = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            } else if (type.startsWith("audio/")) {
                IntentType = "Audio";
                isMultiple = true;
                mURIs = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            } else {
                IntentType = "Files";
                isMultiple = true;
                mURIs = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (mURIs == null)
                    finishActivity();
            }

        }
    }

    /**
     * Puts a number into the field with the cursor at its end; the text watcher then runs the
     * contact search.
     */
    private void dialNumber(String number) {

        phoneNumber.setText(number);
        phoneNumber.setSelection(phoneNumber.getText().length());
        phoneNumber.setSelected(false);

    }

    /**
     * Ends the host activity and explains why with a long toast.
     */
    private void finishActivity() {
        getActivity().finish();
        // The toast uses the application context because the activity is already finishing.
        Toast.makeText(context.getApplicationContext(), R.string.not_support, Toast.LENGTH_LONG).show();
    }

    /**
     * Callback from PictureService: copies the captured bytes into the break-in folder under a
     * timestamped name, deletes the file at pictureUrl, and raises the break-in count.
     */
    @Override
    public void onCaptureDone(String pictureUrl, byte[] pictureData) {
        try {

            String baseFolder;
            // Uses the same folder and name pattern as takeSnapShots, so both capture paths store
            // their pictures in one place.
            baseFolder = context.getFilesDir().getAbsolutePath() + File.separator + "WelraVia" + File.separator + "breakin" + File.separator;

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            String date = dateFormat.format(cal.getTime());
            String fileName = baseFolder + date + "_breakin.jpg";

            FileOutputStream outStream = new FileOutputStream(fileName);
            outStream.write(pictureData);
            outStream.close();

            // The copy in the private folder is written before the file at pictureUrl is deleted,
            // so that file is removed only after a successful write.
            new File(pictureUrl).delete();

            // Unlike takeSnapShots, the count is raised only when the write succeeded, because an
            // IOException skips these lines.
            int count = Preferences.getBreakIncount(context);
            count = count + 1;

            Preferences.setBreakIncount(context, count);

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Empty: each picture is handled as it arrives in onCaptureDone.
     */
    @Override
    public void onDoneCapturingAllPhotos(TreeMap<String, byte[]> picturesTaken) {

    }

}
