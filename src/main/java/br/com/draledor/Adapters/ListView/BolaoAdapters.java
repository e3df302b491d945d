/*
 * Shows a pool's scoreboard in a ListView, one row per participant with rank, user, points and the
 * favourite team's badge. The constructor resolves a context, falling back to MainActivity's. It
 * builds the inflater and takes the shared image loader and the screen density from FuncoesBo, and
 * getView uses them to size and fill each badge. getCount returns zero for a null list, while
 * getItem and getView index the list directly.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.PontuacaoBolao;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BolaoAdapters extends BaseAdapter {
    private final ArrayList<PontuacaoBolao> itens;
    private final LayoutInflater mInflater;
    private final ImageLoader imageLoader;
    private Context context;
    private String densidade = "2";

    /***
     * Construtor.
     */
    public BolaoAdapters(Context context, ArrayList<PontuacaoBolao> itens) {
        this.itens = itens;
        if (context == null) {
            context = MainActivity.getContext();
        }
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // getInstance runs first for its side effect; its result is not kept.
        FuncoesBo.getInstance();
        imageLoader = FuncoesBo.imageDownloadPadrao();
        densidade = FuncoesBo.getDensidade();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    public PontuacaoBolao getItem(int position) {
        return itens.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /***
     * View de cada linha da listview.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        PontuacaoBolao item = itens.get(position);
        // A new row is inflated each call, ignoring convertView.
        convertView = mInflater.inflate(R.layout.itembolao, null);
        ((TextView) convertView.findViewById(R.id.txtEmail)).setText(item.getEmail());
        // The email is written into its view and then hidden, so the row carries it without
        // showing it.
        convertView.findViewById(R.id.txtEmail).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.txtUsuario)).setText((position + 1) + " - " + item.getUsuario());
        ((TextView) convertView.findViewById(R.id.txtPontuacao)).setText(String.valueOf(item.getPontucao()));
        // The badge view is sized for the density first, then loaded from
        // ServidoresEnderecos.IMAGENS using the favourite team's id.
        FuncoesBo.getTamanhoImageView(densidade, ((ImageView) convertView.findViewById(R.id.imgUsuario)));
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(item.getIdTimefavorito()), ((ImageView) convertView.findViewById(R.id.imgUsuario)));
        return convertView;
    }
}
