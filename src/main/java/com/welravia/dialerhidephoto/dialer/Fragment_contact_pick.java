/*
 * Shows contacts that have a phone number in a searchable sticky-header list and returns the one
 * the user taps to the host activity. Each search edit stores the text and restarts loader 0.
 * onCreateLoader builds a filtered or full query from that text, and the loader callbacks swap the
 * cursor into the adapter. The side letter bar jumps to the adapter's section position. A tap puts
 * the row's lookup key, name and id into a result Intent, sets RESULT_OK and finishes the
 * activity. The inner AsyncQueryHandler can query a contact's phone rows by lookup key and call
 * the super-primary or first number.
 */
package com.welravia.dialerhidephoto.dialer;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager.LoaderCallbacks;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.adapter.AdapterContactList;
import com.welravia.dialerhidephoto.utils.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class Fragment_contact_pick extends Fragment implements LoaderCallbacks<Cursor>, TextWatcher {

    StickyListHeadersListView contactList;
    SideBar sideBar;
    AdapterContactList mContactAdapter;

    EditText txtbx_search;

    private QueryHandler mQueryHandler;
    private String mSearchTerm;

    /**
     * Starts an asynchronous query; dialing happens later in QueryHandler.onQueryComplete.
     */
    private void callContactAndFinish(String name) {
        mQueryHandler.callContactAndFinish(name);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // onCreateLoader reads this field, because the Bundle passed below is null.
        mSearchTerm = editable.toString();
        // Restarting loader 0 discards the old load and re-runs onCreateLoader with the new term
        // on every edit.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Uri baseUri;
        // Null or empty text loads all contacts; otherwise the text, for example "jo", is encoded
        // and appended to the filter URI.
        if (mSearchTerm != null && !mSearchTerm.equalsIgnoreCase("") && mSearchTerm.length() != 0) {
            baseUri = Uri.withAppendedPath(
                    Contacts.CONTENT_FILTER_URI, Uri.encode(mSearchTerm));
        } else {
            baseUri = Contacts.CONTENT_URI;
        }

        // The click handler reads LOOKUP_KEY, DISPLAY_NAME and _ID by name, so they must remain in
        // this projection.
        String[] projection = new String[]
                {
                        Contacts._ID, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME, Contacts.CONTACT_STATUS, Contacts.TIMES_CONTACTED, Contacts.LAST_TIME_CONTACTED, Contacts.STARRED
                };

        // Hides contacts with no phone number.
        String selection = Contacts.HAS_PHONE_NUMBER + "=1";

        return new CursorLoader(getActivity(),
                baseUri,
                projection,
                selection,
                null,
                CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_fragment_contact_pick, container, false);
        contactList = (StickyListHeadersListView) v.findViewById(R.id.ContactListView);

        txtbx_search = (EditText) v.findViewById(R.id.txtbx_search);

        sideBar = (SideBar) v.findViewById(R.id.sideBar);

        // Created on the UI thread so query results are delivered on it.
        mQueryHandler = new QueryHandler(getActivity().getContentResolver());

        txtbx_search.addTextChangedListener(Fragment_contact_pick.this);

        // Reuses loader 0 if present, otherwise creates it with a null term, loading every
        // contact.
        getLoaderManager().initLoader(0, null, this);

        mContactAdapter = new AdapterContactList(getActivity());
        contactList.setAdapter(mContactAdapter);



        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Uses only the first character; a -1 result means no matching section and the
                // selection is not changed.
                int position = mContactAdapter.getPositionForSection("" + s.charAt(0));
                if (position != -1) {
                    contactList.setSelection(position);
                }
            }
        });

        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position doubles as the cursor row index.
                Cursor c = mContactAdapter.getCursor();
                c.moveToPosition(position);

                Intent intent = new Intent();
                intent.putExtra("lookupkey", c.getString(c.getColumnIndex(Contacts.LOOKUP_KEY)));
                intent.putExtra("name", c.getString(c.getColumnIndex(Contacts.DISPLAY_NAME)));
                intent.putExtra("contactid", c.getString(c.getColumnIndex(Contacts._ID)));

                // The result must be set before finish so the caller receives RESULT_OK with these
                // extras; _ID is passed as a string.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                // Set after finish so it selects the animation for closing the activity.
                getActivity().overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_up);
            }
        });

        return v;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The cursor stays owned by the loader, so it is not closed here.
        mContactAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader releases the old cursor.
        mContactAdapter.swapCursor(null);
    }

    private class QueryHandler extends AsyncQueryHandler {

        /**
         * Marks the phone lookup so onQueryComplete can recognise it; other tokens are ignored.
         */
        private static final int TOKEN_CALL_CONTACT = 2;

        public QueryHandler(ContentResolver cr) {
            super(cr);
        }

        public void callContactAndFinish(String name) {
            // Fetches all phone data rows, all columns, for the contact with the given lookup key.
            startQuery(
                    TOKEN_CALL_CONTACT,
                    null, CommonDataKinds.Phone.CONTENT_URI,
                    null, Contacts.LOOKUP_KEY + "=?",
                    new String[]{name}, null);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            switch (token) {
                case TOKEN_CALL_CONTACT: {
                    // No rows means no phone number, so a toast is shown instead of a call.
                    if (cursor.moveToFirst()) {
                        // Call the super-primary number if there is one, otherwise the first number
                        String firstNumber = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                        // Example: rows A, B (super-primary) stop at B and dial B; rows A, C with
                        // neither super-primary dial A.
                        do {
                            if (cursor.getInt(cursor.getColumnIndex(CommonDataKinds.Phone.IS_SUPER_PRIMARY)) == 1) {
                                firstNumber = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                                break;
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                        // Encoding keeps characters such as '#' intact inside the tel: URI.
                        Uri number = Uri.parse("tel:" + Uri.encode(firstNumber));
                        final Intent intent = new Intent(Intent.ACTION_CALL, number);
                        // ACTION_CALL dials immediately and needs the CALL_PHONE permission.
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.str_warn_no_number), Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
            }
        }
    }

}
