/*
 * Supplies a ListView with one row per Estatistica, showing the item's text and hiding the value
 * field. The constructor falls back to MainActivity's context when given null and builds the
 * inflater from it. getCount returns zero for a null list; getItem and getView index the list
 * directly.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.draledor.Model.Estatistica;
import br.com.draledor.R;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdaptersEstatisticas extends BaseAdapter {
    private final ArrayList<Estatistica> itens;
    private final LayoutInflater mInflater;
    private Context context;
    private String densidade = "2";
    private ImageLoader imageLoader;

    /***
     * Construtor.
     */
    public AdaptersEstatisticas(Context context, ArrayList<Estatistica> itens) {
        this.itens = itens;
        if (context == null) {
            context = MainActivity.getContext();
        }
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    public Estatistica getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /***
     * View de cada linha da listview.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Estatistica item = itens.get(position);
        // Each call inflates a new row instead of reusing convertView.
        convertView = mInflater.inflate(R.layout.item_estatistica, null);

        // Null entries are left as the bare layout; otherwise only txtDado is filled, and txtValor
        // is set to GONE so it takes no space in the row.
        if (item != null) {
            ((TextView) convertView.findViewById(R.id.txtDado)).setText(item.getDado());
            ((TextView) convertView.findViewById(R.id.txtValor)).setVisibility(View.GONE);
        }
        return convertView;
    }
}
