/*
 * Lists contacts that have at least one phone number in a sticky-header list, filtered live by a
 * search box. Each edit stores the text in mSearchTerm and restarts loader 0. onCreateLoader
 * builds its query from that field, and onLoadFinished and onLoaderReset swap the resulting cursor
 * into the adapter. A letter side bar jumps to the adapter's section, tapping a row opens
 * ContactDetailsActivity with that row's lookup key, name and id, and the add button opens the
 * system new-contact screen. The inner AsyncQueryHandler can look up a contact's phone rows by
 * lookup key and dial the super-primary or first number.
 */
package com.welravia.dialerhidephoto.dialer;

import android.app.Fragment;
import android.app.LoaderManager.LoaderCallbacks;
import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;
import android.widget.Toast;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.adapter.AdapterContactList;
import com.welravia.dialerhidephoto.utils.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class Fragment_contact1 extends Fragment implements LoaderCallbacks<Cursor>, TextWatcher {

    StickyListHeadersListView contactList;
    SideBar sideBar;
    AdapterContactList mContactAdapter;

    EditText txtbx_search;
    ImageView img_contact_add;


    private QueryHandler mQueryHandler;
    private String mSearchTerm;

    /**
     * Only starts an asynchronous query; the call is placed later, in
     * QueryHandler.onQueryComplete.
     */
    private void callContactAndFinish(String name) {
        mQueryHandler.callContactAndFinish(name);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Stored in a field because onCreateLoader reads mSearchTerm, not the Bundle, which is
        // passed as null.
        mSearchTerm = editable.toString();
        // restartLoader drops the running load for id 0 and calls onCreateLoader again, so every
        // edit runs a fresh query with the current text.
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
        // A null or empty term lists all contacts; any other term, such as "an", is URI-encoded
        // and appended as a path segment so spaces or slashes cannot break the filter URI.
        if (mSearchTerm != null && !mSearchTerm.equalsIgnoreCase("") && mSearchTerm.length() != 0) {
            baseUri = Uri.withAppendedPath(
                    Contacts.CONTENT_FILTER_URI, Uri.encode(mSearchTerm));
        } else {
            baseUri = Contacts.CONTENT_URI;
        }

        // onItemClick looks up LOOKUP_KEY, DISPLAY_NAME and _ID by name, so those three must stay
        // in this projection.
        String[] projection = new String[]
                {
                        Contacts._ID, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME, Contacts.CONTACT_STATUS, Contacts.TIMES_CONTACTED, Contacts.LAST_TIME_CONTACTED, Contacts.STARRED
                };

        // Drops contacts without any phone number.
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
        View v = inflater.inflate(R.layout.activity_fragment_contact, container, false);

        contactList = (StickyListHeadersListView) v.findViewById(R.id.ContactListView);

        txtbx_search = (EditText) v.findViewById(R.id.txtbx_search);

        img_contact_add = (ImageView) v.findViewById(R.id.img_contact_add);

        sideBar = (SideBar) v.findViewById(R.id.sideBar);

        // Built on the UI thread, so its onQueryComplete callbacks run there and may show toasts
        // and start activities.
        mQueryHandler = new QueryHandler(getActivity().getContentResolver());

        txtbx_search.addTextChangedListener(Fragment_contact1.this);

        // Reuses loader 0 if it already exists, otherwise calls onCreateLoader; on first creation
        // mSearchTerm is null, so all contacts load.
        getLoaderManager().initLoader(0, null, this);

        mContactAdapter = new AdapterContactList(getActivity());
        contactList.setAdapter(mContactAdapter);

        img_contact_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Asks a contacts app to open an empty new-contact editor; if none can handle
                    // it, the toast below is shown instead.
                    Intent intent = new Intent(Intent.ACTION_INSERT, Contacts.CONTENT_URI);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), R.string.str_warn_add_to_contact, Toast.LENGTH_SHORT).show();
                }
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used; -1 means the adapter has
                // no section for it, so the list is left where it is.
                int position = mContactAdapter.getPositionForSection("" + s.charAt(0));
                if (position != -1) {
                    contactList.setSelection(position);
                }
            }
        });

        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked list position is used directly as the cursor row index.
                Cursor c = mContactAdapter.getCursor();
                c.moveToPosition(position);
                Intent intent = new Intent(getActivity(), ContactDetailsActivity.class);
                intent.putExtra("lookupkey", c.getString(c.getColumnIndex(Contacts.LOOKUP_KEY)));
                intent.putExtra("name", c.getString(c.getColumnIndex(Contacts.DISPLAY_NAME)));
                // _ID is read as a string, so the extra is a String, not a long.
                intent.putExtra("contactid", c.getString(c.getColumnIndex(Contacts._ID)));
                startActivity(intent);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        return v;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The loader keeps ownership of the delivered cursor, so it is swapped in here rather than
        // closed.
        mContactAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's reference before the loader releases the old cursor.
        mContactAdapter.swapCursor(null);
    }

    private class QueryHandler extends AsyncQueryHandler {

        /**
         * Lets onQueryComplete tell this query apart; other tokens are ignored.
         */
        private static final int TOKEN_CALL_CONTACT = 2;

        public QueryHandler(ContentResolver cr) {
            super(cr);
        }

        public void callContactAndFinish(String name) {
            // Selects every phone data row whose lookup key equals the argument, with all columns
            // and the provider's default order.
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
                    // An empty result means the contact has no phone number, so only a toast is
                    // shown.
                    if (cursor.moveToFirst()) {
                        // Call the super-primary number if there is one, otherwise the first number
                        String firstNumber = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                        // Example: rows A, B (super-primary), C stop the loop at B and dial B;
                        // rows A, B with no super-primary run to the end and dial A.
                        do {
                            if (cursor.getInt(cursor.getColumnIndex(CommonDataKinds.Phone.IS_SUPER_PRIMARY)) == 1) {
                                firstNumber = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                                break;
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                        // Uri.encode escapes characters such as '#' so they survive in the tel:
                        // URI.
                        Uri number = Uri.parse("tel:" + Uri.encode(firstNumber));
                        // ACTION_CALL dials at once, without a dialer confirmation, and needs the
                        // CALL_PHONE permission.
                        final Intent intent = new Intent(Intent.ACTION_CALL, number);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), R.string.str_warn_no_number, Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
            }
        }
    }

}
