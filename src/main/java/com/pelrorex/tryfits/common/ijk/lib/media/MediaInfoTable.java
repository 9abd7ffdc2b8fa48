/*
 * Builds a two-column name/value table by inflating one row layout per entry into a TableLayout
 * and filling in its name and value text. Each row caches its two TextViews in a holder stored as
 * the row's view tag, so later updates through setRowValue skip the view lookups. addRow returns
 * the inflated row, so a caller can keep it and change its value later.
 */
package com.pelrorex.tryfits.common.ijk.lib.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pelrorex.tryfits.common.R;

public class MediaInfoTable {

    private Context context;
    /**
     * container and table both refer to the same TableLayout passed to the constructor.
     */
    public ViewGroup container;
    public TableLayout table;

    public MediaInfoTable(Context context, TableLayout tableView) {
        this.context = context;
        this.container = tableView;
        this.table = tableView;
    }

    public View addRow(String name, String value) {
        return inflateRow(R.layout.table_media_info_row2, name, value);
    }

    public View addRow(int resName, String value) {
        return addRow(context.getString(resName), value);
    }

    public View inflateRow(int layout, String name, String value) {
        // The row is inflated with the table as parent and attachToRoot false, so it gets the
        // table's layout params. It is then added explicitly, only after its text has been set.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(layout, this.table, false);
        setRowText(view, name, value);
        this.table.addView(view);
        return view;
    }

    public InfoRowHolder getRowHolder(View view) {
        // The holder is created on first access and reused afterwards. If a row lacks a name or
        // value view, that holder field stays null and the matching setter does nothing.
        InfoRowHolder holder = (InfoRowHolder) view.getTag();
        if (holder == null) {
            holder = new InfoRowHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.valueView = (TextView) view.findViewById(R.id.value);
            view.setTag(holder);
        }
        return holder;
    }

    public void setRowText(View view, String nameString, String valueString) {
        InfoRowHolder holder = getRowHolder(view);
        holder.setName(nameString);
        holder.setValue(valueString);
    }

    public void setRowValue(View view, String valueString) {
        getRowHolder(view).setValue(valueString);
    }

    private static class InfoRowHolder {
        public TextView nameView;
        public TextView valueView;

        public void setName(String value) {
            if (nameView != null) {
                nameView.setText(value);
            }
        }

        public void setValue(String value) {
            if (valueView != null) {
                valueView.setText(value);
            }
        }
    }
}
