/*
 * Supplies a ListView with one row per Bolao, showing the item's name and the name of its user.
 * The constructor takes the list and a context and builds the row inflater; getCount returns the
 * list size and getView reads the entry at the given position. getItem and getView index the list
 * directly, so they need a non-null list and a position below getCount().
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.draledor.Model.Bolao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdaptersBoloes extends BaseAdapter {
    private ArrayList<Bolao> itens;
    private LayoutInflater mInflater;
    private Context context;
    private String densidade = "2";
    private ImageLoader imageLoader;

    /***
     * Construtor.
     */
    public AdaptersBoloes(Context context, ArrayList<Bolao> itens) {
        this.itens = itens;
        // With no context given, MainActivity's context is used so the inflater can still be
        // built.
        if (context == null) {
            context = MainActivity.getContext();
        }
        this.context = context;
        mInflater = LayoutInflater.from(context);
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    public Bolao getItem(int position) {
        return itens.get(position);
    }

    /**
     * The position itself is the id, so an item's id changes if the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /***
     * View de cada linha da listview.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        Bolao item = itens.get(position);
        // A new row is inflated on every call and the recycled convertView is ignored, so nothing
        // from an earlier row can carry over.
        convertView = mInflater.inflate(R.layout.item_procura_bolao, null);

        // A null entry still yields a row that keeps the layout's default text.
        if (item != null) {
            ((TextView) convertView.findViewById(R.id.nome)).setText(item.getNome());
            ((TextView) convertView.findViewById(R.id.nomeCartola)).setText(item.getUsuario().getNome());

        }
        return convertView;
    }
}
