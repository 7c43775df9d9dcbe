/*
 * Asks the user to confirm cleaning a list of files. It shows up to four thumbnails, an HTML
 * summary with the file count, and a row that switches between permanent deletion and moving to
 * trash. The count and the total size are computed once, while the dialog is built. Confirm hands
 * the whole list to GalsaLixManager, deleting it when the box is ticked and trashing it otherwise,
 * then reports the total size and the choice to the optional ConfirmListener before dismissing.
 * Cancel only notifies the listener and dismisses.
 */
package com.cyvolor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

public class CleanupConfirmDialog extends Dialog {

    private TextView titleText;
    private TextView summaryText;
    private Button cancelButton;
    private Button confirmButton;
    private GridView fileGrid;
    private CheckBox deleteCheckBox;
    private LinearLayout checkRow;

    /**
     * Kept by reference and used both for the thumbnails and for the confirm action. When it is
     * null the grid is empty and the count and size stay zero.
     */
    private List<CleanFile> files;
    private Context context;
    private FileThumbAdapter adapter;
    private int fileCount;
    /**
     * Sum of getSize over all files, not only the four shown. For example, files of 2 MB, 3 MB and
     * 5 MB give 10 MB.
     */
    private long selectedSize;
    /**
     * Mirrors the checkbox; the checkbox itself takes no taps (layout bs), so the row is its only
     * switch.
     */
    private boolean checked = false;
    private ConfirmListener confirmListener;

    public CleanupConfirmDialog(Context context, int themeResId, List<CleanFile> files) {
        super(context, themeResId);
        this.files = files;
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // The layout must be set before the findViewById lookups below, which search this dialog's
        // content.
        setContentView(R.layout.bs);
        titleText = (TextView) findViewById(R.id.em);
        summaryText = (TextView) findViewById(R.id.lz);
        cancelButton = (Button) findViewById(R.id.n4);
        confirmButton = (Button) findViewById(R.id.n5);
        fileGrid = (GridView) findViewById(R.id.n2);
        deleteCheckBox = (CheckBox) findViewById(R.id.n3);
        checkRow = (LinearLayout) findViewById(R.id.n1);

        // Button and title use the same string resource, upper-cased.
        confirmButton.setText(context.getString(R.string.gw).toUpperCase());
        titleText.setText(context.getString(R.string.gw).toUpperCase());
        adapter = new FileThumbAdapter();
        fileGrid.setAdapter(adapter);

        if (files != null) {
            fileCount = files.size();
            for (CleanFile cleanFile : files) {
                selectedSize = selectedSize + cleanFile.getSize();
            }
        }
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onCancelled();
                }
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox state at the moment of the tap picks the action and is also passed
                // to onConfirmed as isDeleteForever.
                if (deleteCheckBox.isChecked()) {
                    GalsaLixManager.getInstance(AppContext.getApp()).deleteFiles(files);
                } else {
                    GalsaLixManager.getInstance(AppContext.getApp()).moveToTrash(files);
                }
                if (confirmListener != null) {
                    confirmListener.onConfirmed(selectedSize, deleteCheckBox.isChecked());
                }
                dismiss();
            }
        });
        checkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the box's current state, flips it, and stores the new value in checked as
                // well.
                checked = !deleteCheckBox.isChecked();
                deleteCheckBox.setChecked(checked);
            }
        });
        updateSummary();
    }

    private void updateSummary() {
        // gv is a format string that takes the file count; its result is parsed as HTML before
        // display.
        Spanned spanned = Html.fromHtml(context.getString(R.string.gv, fileCount));
        summaryText.setText(spanned);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public class FileThumbAdapter extends BaseAdapter {

        // Shows at most four thumbnails
        @Override
        public int getCount() {
            // For example, ten files show 4 cells, two files show 2, and a null list shows none.
            int max = 4;
            return files == null ? 0 : files.size() > max ? max : files.size();
        }

        @Override
        public Object getItem(int i) {
            return files == null ? null : files.get(i);
        }

        @Override
        public long getItemId(int i) {
            // All ids are 0; BaseAdapter reports ids as unstable by default, so nothing relies on
            // them.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled cell's holder from its tag and inflates a new cell only when there
            // is none.
            ThumbHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.cl, viewGroup, false);
                holder = new ThumbHolder();
                holder.thumbView = (ImageView) view.findViewById(R.id.q7);
                view.setTag(holder);
            } else {
                holder = (ThumbHolder) view.getTag();
            }

            CleanFile item = (CleanFile) getItem(i);
            // Positions stay below getCount, so only the first four files are loaded. The cast
            // requires the dialog's context to be an Activity.
            ImageLoaderHelper.getInstance(context).loadItemImage((Activity)context, item, holder.thumbView);
            return view;
        }

        public class ThumbHolder {

            private ImageView thumbView;

        }
    }

    /**
     * Callbacks fired just before the dialog dismisses itself; both are skipped when no listener
     * is set.
     */
    public interface ConfirmListener {

        void onCancelled();

        void onConfirmed(long selectedSize, boolean isDeleteForever);

    }
}
