/*
 * Builds ranked ListView rows for top scorers. Each row shows the rank, the player's name, his
 * goal count, his team name with a capitalised first letter, and a photo loaded by player id. The
 * constructor resolves a context, falling back to MainActivity's, and takes the screen density and
 * the shared image loader from FuncoesBo. getView then uses both for every row's photo.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Artilheiro;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ArtilheiroAdapters extends BaseAdapter {
    private final ArrayList<Artilheiro> itens;
    private final LayoutInflater mInflater;
    /**
     * Both the density and the loader are final and set once in the constructor, and every row
     * reuses them.
     */
    private final String densidade;
    private final ImageLoader imageLoader;
    private Context context;

    /***
     * Construtor.
     */
    public ArtilheiroAdapters(Context context, ArrayList<Artilheiro> itens) {
        this.itens = itens;
        if (context == null) {
            context = MainActivity.getContext();
        }
        this.context = context;
        mInflater = LayoutInflater.from(context);
        densidade = FuncoesBo.getDensidade();
        // getInstance is called only for its side effect; its return value is dropped before the
        // image loader is fetched.
        FuncoesBo.getInstance();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    public Artilheiro getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /***
     * View de cada linha da listview.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final Artilheiro item = itens.get(position);
        // The rank is the position plus one, so the first entry shows "1 ". The team name's first
        // letter is upper-cased, so it must be non-empty.
        convertView = mInflater.inflate(R.layout.itemartilheiro, null);
        ((TextView) convertView.findViewById(R.id.txtRanking)).setText((position + 1) + " ");
        ((TextView) convertView.findViewById(R.id.textView7)).setText(item.getJogadorNome());
        ((TextView) convertView.findViewById(R.id.textView9)).setText(item.getQuantidadeGols());
        ((TextView) convertView.findViewById(R.id.txtNomeTime)).setText(item.getTimeNome().substring(0, 1).toUpperCase().concat(item.getTimeNome().substring(1)));
        // The photo view is sized for the stored density before the loader starts filling it.
        FuncoesBo.getTamanhoImageView(densidade, ((ImageView) convertView.findViewById(R.id.imgJogador)));
        // The athlete image URL is built from the player id through
        // ServidoresEnderecos.IMAGENS_ATLETAS.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS_ATLETAS(item.getN_PlayerID()), ((ImageView) convertView.findViewById(R.id.imgJogador)));
        return convertView;
    }
}
