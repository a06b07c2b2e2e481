/*
 * Binds each row of a call-log cursor to a list item showing a contact name that may arrive later,
 * the number, a relative call time, and an icon and text colour chosen by call type. Columns are
 * read by fixed indices that follow PROJECTION, so any cursor given to the adapter must be queried
 * with that projection. The flag passed to the constructor switches rows between an overlay layout
 * and a delete layout. Tapping info runs two chained asynchronous queries in QueryHandler, from
 * number to lookup key and then from lookup key to contact, and ends in the contact screen or a
 * show-or-create screen.
 */
package com.welravia.dialerhidephoto.adapter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.dialer.AsyncContactNameLoader;

import java.util.ArrayList;

public class NewCallLogAdapter extends CursorAdapter {
    Context ctx;
    private Resources mResources;
    /**
     * Loaded once in the constructor and shared by every outgoing-call row.
     */
    private final Drawable mOutgoingDrawable;
    /**
     * One instance serves all rows; it returns cached names at once and reports misses later
     * through a callback.
     */
    private AsyncContactNameLoader mAsyncContactNameLoader;
    /**
     * A value of 1 selects the delete layout in bindView; any other value keeps the overlay icon
     * visible.
     */
    public int flag = 0;
    /**
     * Built once and shared by all rows so that, in delete mode, the date sits at the right edge,
     * vertically centred, with a 30-pixel right margin.
     */
    RelativeLayout.LayoutParams lp;

    /**
     * The order of these columns fixes the COLUMN_ indices below; for example, TYPE is seventh, so
     * COLUMN_TYPE is 6. Reordering one list means updating the other.
     */
    public static final String[] PROJECTION = new String[] {
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.NEW,
            CallLog.Calls.TYPE
    };

    public static final int COLUMN_ID = 0;
    public static final int COLUMN_NUMBER = 1;
    public static final int COLUMN_CACHED_NAME = 2;
    public static final int COLUMN_DATE = 3;
    public static final int COLUMN_DURATION = 4;
    public static final int COLUMN_NEW = 5;
    public static final int COLUMN_TYPE = 6;

    public NewCallLogAdapter(Context context, AsyncContactNameLoader asyncContactNameLoader, int flag) {
        // The adapter starts with no cursor, so rows appear only after the owner supplies one.
        super(context, null, 0);
        ctx = context;
        mResources = context.getResources();
        mAsyncContactNameLoader = asyncContactNameLoader;
        mOutgoingDrawable = ContextCompat.getDrawable(context, R.drawable.out_call);
        this.flag = flag;
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 30, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * Reached when no contact matches the number; the tel: URI lets the contacts app show a match
     * or offer to create one, and if no app handles the intent, only a toast appears.
     */
    private void addPhoneNumber(String number) {
        try {
            final Intent contactAddIntent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("tel:" +
                    number));
            ctx.startActivity(contactAddIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, "No contact view found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The tag is attached in newView; a view without a ViewCache is left unbound.
        final ViewCache viewCache = (ViewCache) view.getTag();

        if (viewCache == null) {
            return;
        }

        String nameOrNumber = cursor.getString(COLUMN_CACHED_NAME);
        final String number = cursor.getString(COLUMN_NUMBER);

        // The tag lets the callback check whether this possibly recycled row still shows the same
        // number when the lookup finishes, so a late name for another number is dropped.
        viewCache.contactName.setTag(number);
        // On a cache hit this returns the name. On a miss it returns the loader's default name,
        // and the real name arrives later through imageLoaded.
        String dataFromCache = mAsyncContactNameLoader.loadDrawableForContact(number,
                new AsyncContactNameLoader.ImageCallback() {

                    @Override
                    public void imageLoaded(String name, String number) {
                        // only update the row if it still shows this number
                        if (number.equals(viewCache.contactName.getTag())) {
                            viewCache.contactName.setText(name);
                        }

                    }

                });

        // Overwrites any name left from a previous binding of a recycled view.
        viewCache.contactName.setText(dataFromCache);

        long callMoment = cursor.getLong(COLUMN_DATE);
        CharSequence dateText;

        // A date of 0 is treated as no recorded call time and shown as fixed text instead of a
        // relative span.
        if(callMoment==0){
            dateText = "not contacted";
        }else{
            dateText =  DateUtils.getRelativeTimeSpanString(callMoment);
        }
        viewCache.contactDate.setText(dateText);

        final String id = cursor.getString(COLUMN_ID);
        // An empty number or "-1" leaves the number line blank; any other value is shown as is.
        // The cached name read above is replaced in both cases.
        if (TextUtils.equals(number, "-1") || TextUtils.isEmpty(number)) {
            // nothing
            nameOrNumber = "";
        } else {
            // show the number
            nameOrNumber = number;
        }
        viewCache.contactInformation.setText(nameOrNumber);


        int type = cursor.getInt(COLUMN_TYPE);

        // Delete mode hides the overlay and info button and shows the delete button; the date is
        // then repositioned with the shared layout params.
        if (flag == 1) {
            viewCache.contactOverlayImage.setVisibility(View.GONE);
            viewCache.ImgInfo.setVisibility(View.GONE);
            viewCache.ImgDelete.setVisibility(View.VISIBLE);
            viewCache.contactDate.setLayoutParams(lp);
        } else {
            viewCache.contactOverlayImage.setVisibility(View.VISIBLE);
        }

        // Each tap makes a new QueryHandler. Empty and "-1" numbers are ignored, matching the
        // blank-display rule above.
        viewCache.ImgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryHandler mQueryHandler = new QueryHandler(ctx.getContentResolver());
                if (!TextUtils.isEmpty(number) && !TextUtils.equals("-1", number)) {
                    mQueryHandler.showContactForNumber(number);
                }

            }
        });

        viewCache.ImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Delete Pressed", "Delete");

                // Without WRITE_CALL_LOG permission the tap returns without deleting or notifying.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The id was captured from this row at bind time, so only the call entry with that
                // _ID is removed.
                context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?", new String[]{id});
                notifyDataSetChanged();


            }
        });



        // Only incoming, outgoing and missed calls set the icon and colours; other types leave
        // them as they are.
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                viewCache.contactOverlayImage.setImageDrawable(null);
                viewCache.contactName.setTextColor(Color.parseColor("#" + "000000"));
                viewCache.contactInformation.setTextColor(Color.parseColor("#" + "000000"));
                break;

            case CallLog.Calls.OUTGOING_TYPE:
                viewCache.contactOverlayImage.setImageDrawable(mOutgoingDrawable);
                viewCache.contactName.setTextColor(Color.parseColor("#" + "000000"));
               viewCache.contactInformation.setTextColor(Color.parseColor("#" + "000000"));
                break;

            // Missed calls show the name and number in red, while incoming and outgoing calls use
            // black.
            case CallLog.Calls.MISSED_TYPE:
                viewCache.contactOverlayImage.setImageDrawable(null);
                viewCache.contactName.setTextColor(Color.parseColor("#" + "FF2C3D"));
                viewCache.contactInformation.setTextColor(Color.parseColor("#" + "FF2C3D"));
                break;

            default:
                break;
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The ViewCache is attached once at inflation, so bindView can reach child views without
        // searching the layout again.
        final View view = mInflater.inflate(R.layout.calllog_list_item, null);
        view.setTag(new ViewCache(view));

        return view;
    }

    /**
     * The token tells onQueryComplete which step finished, and the cookie carries the number or
     * lookup key forward to the next step.
     */
    private class QueryHandler extends AsyncQueryHandler {
        private static final int TOKEN_SHOW_CONTACT_FOR_NUMBER = 3;
        private static final int TOKEN_SHOW_CONTACT_FOR_LOOKUP_KEY = 4;

        public QueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, final Object cookie, Cursor cursor) {
            switch (token) {
                case TOKEN_SHOW_CONTACT_FOR_LOOKUP_KEY: {
                    // When the lookup key has no phone or email rows, the cursor is closed and
                    // nothing is opened.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        return;
                    }
                    final ArrayList<String> lookupNames = new ArrayList<String>(cursor.getCount());
                    final ArrayList<Integer> lookupPhoneTypes = new ArrayList<Integer>(cursor.getCount());
                    final ArrayList<String> lookupOtherTypes = new ArrayList<String>(cursor.getCount());
                    final String lookupKey = cursor.getString(0);
                    // Phone rows add the name and phone type; email rows, which the sort places
                    // after phone rows, add their address from DATA1.
                    do {
                        if (Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(1))) {
                            lookupNames.add(cursor.getString(2));
                            int type = cursor.getInt(3);
                            lookupPhoneTypes.add(type);
                            continue;
                        } else {
                            final String addressOrOrganization = cursor.getString(2);
                            lookupOtherTypes.add(addressOrOrganization);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                    // The contact is opened on a new thread because lookupContact queries the
                    // provider. The cookie here is the lookup key passed by
                    // showContactForLookupKey.
                    new Thread() {
                        @Override
                        public void run() {
                            Uri contactUri = Uri.withAppendedPath(Contacts.CONTENT_LOOKUP_URI,
                                    (String) cookie);
                            try {
                                ctx.startActivity(new Intent(
                                        Intent.ACTION_VIEW, Contacts.lookupContact(
                                        ctx.getContentResolver(), contactUri)));
                            } catch (ActivityNotFoundException e) {
                                // This thread has no Looper, so the toast is shown from the main one.
                                new Handler(Looper.getMainLooper()).post(() ->
                                        Toast.makeText(ctx, "No contact view found", Toast.LENGTH_SHORT).show());
                            }
                        }
                    }.start();

                    break;
                }

                case TOKEN_SHOW_CONTACT_FOR_NUMBER: {
                    // When no contact matches, the original number, carried in the cookie, goes to
                    // the show-or-create screen instead.
                    if (!cursor.moveToFirst()) {
                        addPhoneNumber((String) cookie);
                        cursor.close();
                        return;
                    }
                    final String lookupKey = cursor.getString(0);
                    cursor.close();
                    // Column 0 is PhoneLookup.LOOKUP_KEY from showContactForNumber's projection;
                    // this starts the second query of the chain.
                    showContactForLookupKey(lookupKey);
                    break;
                }

                default:
                    break;
            }
        }

        public void showContactForNumber(String phoneNumber) {
            // Encoding keeps the number as a single path segment; for example, "+1 555" becomes
            // "%2B1%20555".
            final Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            startQuery(TOKEN_SHOW_CONTACT_FOR_NUMBER, phoneNumber,
                    uri, new String[]{PhoneLookup.LOOKUP_KEY}, null, null, null);
        }

        public void showContactForLookupKey(String lookupKey) {
            // The selection keeps only this contact's phone and email rows. Sorting by MIMETYPE
            // DESC puts phone rows first, because "phone_v2" sorts after "email_v2".
            startQuery(TOKEN_SHOW_CONTACT_FOR_LOOKUP_KEY, lookupKey, Data.CONTENT_URI,
                    new String[]{
                            Data.DISPLAY_NAME,
                            Data.MIMETYPE,
                            Data.DATA1,
                            Data.DATA2,
                    },
                    Data.LOOKUP_KEY + "=? AND (" + Data.MIMETYPE + "=? OR " + Data.MIMETYPE + "=?)",
                    new String[]{lookupKey, Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE}, Data.MIMETYPE + " DESC");
        }
    }

    /**
     * Holds one row's child views, found once so that binding never repeats the search.
     */
    private class ViewCache {
        public final ImageView ImgInfo;
        public final TextView contactName;
        public TextView contactDate;
        public TextView contactInformation;
        public ImageButton ImgDelete;
        public final ImageView contactOverlayImage;

        /**
         * Each ID must exist in calllog_list_item; a missing one leaves a null field that bindView
         * would dereference.
         */
        public ViewCache(View view) {

            contactName = (TextView) view.findViewById(R.id.txt_call_log_contact_name);
            contactDate = (TextView) view.findViewById(R.id.txt_call_log_contact_date);
            contactInformation = (TextView) view.findViewById(R.id.txt_call_log_contact_number);
            ImgDelete = (ImageButton) view.findViewById(R.id.img_call_log_delete);
            ImgInfo = (ImageView) view.findViewById(R.id.img_call_log_info);
            contactOverlayImage = (ImageView) view.findViewById(R.id.img_call_log_out);

        }
    }
}
