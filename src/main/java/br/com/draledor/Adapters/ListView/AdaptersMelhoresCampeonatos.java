/*
 * Builds ListView rows for player statistics. Each row has two text blocks, with localized labels
 * joined to the item's values one per line, and a player photo loaded from a URL. The constructor
 * picks a context, falling back to MainActivity's when given null. It then builds the inflater and
 * reads the screen density and the shared image loader from FuncoesBo, and getView later uses both
 * to size and fill the photo. getCount returns zero for a null list, while getItem and getView
 * index the list directly.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Estatisticas;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdaptersMelhoresCampeonatos extends BaseAdapter {
    private final ArrayList<Estatisticas> itens;
    private final LayoutInflater mInflater;
    private final ImageLoader imageLoader;
    private final Context context;
    private String densidade = "2";

    public AdaptersMelhoresCampeonatos(final Context context, final ArrayList<Estatisticas> itens) {
        super();
        this.itens = itens;
        // this.context is set before the inflater is built, so the inflater always uses the
        // resolved context, never a null argument.
        this.context = (context == null) ? MainActivity.getContext() : context;
        mInflater = LayoutInflater.from(this.context);
        // The density read here is later passed to FuncoesBo.getTamanhoImageView to size each
        // row's photo.
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    public int getCount() {
        if (itens != null) {
            return itens.size();
        }
        return 0;
    }

    public Estatisticas getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final Estatisticas item = itens.get(position);
        // A fresh row is inflated each time. Both text blocks take their label strings from the
        // application context. The club name gets its first letter upper-cased, so "santos" shows
        // as "Santos", and because substring(0, 1) is used it must not be empty. Labels for gols,
        // clube, assistencias and minutos jogados are followed by ": ", and the others by a single
        // space.
        convertView = mInflater.inflate(R.layout.itemmelhorescampeonatos, null);
        ((TextView) convertView.findViewById(R.id.dados1)).setText(context.getApplicationContext().getString(R.string.nome) + " " + item.getNomeJogador()
                + "\n" + context.getApplicationContext().getString(R.string.clube) + ": "
                + item.getNomeClube().substring(0, 1).toUpperCase().concat(item.getNomeClube().substring(1))
                + "\n" + context.getApplicationContext().getString(R.string.gols) + ": " + item.getGol()
                + "\n" + context.getApplicationContext().getString(R.string.dribles) + " " + item.getDribles()
                + "\n" + context.getApplicationContext().getString(R.string.desarmes) + ": " + item.getDesarmes());
        ((TextView) convertView.findViewById(R.id.dados2)).setText(context.getApplicationContext().getString(R.string.assistencias) + ": " + item.getAssistencia()
                + "\n" + context.getApplicationContext().getString(R.string.passes_precisos) + " " + item.getPassesPreciso()
                + "\n" + context.getApplicationContext().getString(R.string.nota) + " " + item.getNota()
                + "\n" + context.getApplicationContext().getString(R.string.minutos_jogados) + ": " + item.getMinutosJogados()
                + "\n" + context.getApplicationContext().getString(R.string.jogos) + " " + item.getJogos());
        // The photo view is asked to lay out again before its size is set by the next call.
        convertView.findViewById(R.id.imgJogador).requestLayout();
        FuncoesBo.getTamanhoImageView(densidade, ((ImageView) convertView.findViewById(R.id.imgJogador)));
        // The photo URL comes from ServidoresEnderecos.IMAGENS_ATLETAS with the player id, and the
        // shared loader fills the ImageView.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS_ATLETAS(item.getIdJogador()),
                ((ImageView) convertView.findViewById(R.id.imgJogador)));

        return convertView;
    }
}
