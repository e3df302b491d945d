/*
 * Renders a ListView of transfer records. Each row shows the departing player's picture, title and
 * common name, description and formatted creation date, then up to six incoming players whose
 * status codes are turned into labels by getStatusReal. getView inflates a new itemtransacoes
 * layout on every call and sizes the picture from the density string captured in the constructor.
 * It hides the name and status labels of each slot beyond the number of incoming players. Rows are
 * display-only because isEnabled returns false.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Funcoes.Funcoes;
import br.com.draledor.Model.Transacao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TransacaoAdapters extends BaseAdapter {

    /**
     * Replaced in the constructor by FuncoesBo.getDensidade(), then compared as exact text against
     * the density values in getView.
     */
    private String densidade = "2";
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Helper whose dataMostrar formats the departing player's creation date in each row.
     */
    private Funcoes funcoes = new Funcoes();
    private ArrayList<Transacao> itens;
    private LayoutInflater mInflater;

    public TransacaoAdapters(Context context, ArrayList<Transacao> itens) {
        this.itens = itens;
        // A null context falls back to MainActivity's, so inflating and starting image loads still
        // have a context.
        this.context = context == null ? MainActivity.getContext() : context;
        mInflater = LayoutInflater.from(this.context);
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    // rows are not clickable
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested; getItem and getView still expect
        // a non-null list.
        if (itens != null) {
            return itens.size();
        }
        return 0;

    }

    @Override
    public Transacao getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int posicao) {
        return posicao;
    }

    @Override
    public View getView(int posicao, View view, ViewGroup parent) {
        Transacao song = itens.get(posicao);
        // A fresh layout is inflated per call and the recycled view is ignored, so slots hidden
        // for one row never leak into another.
        view = mInflater.inflate(R.layout.itemtransacoes, null);
        view.findViewById(R.id.imageView3).requestLayout();

        // Sets the picture size in pixels at about 37.5 per density unit: "1" gives 38, "2" gives
        // 75 and "3" gives 112. A string matching none of these values leaves the size from the
        // layout.
        if (densidade.equals("0.75")) {//ldpi
            view.findViewById(R.id.imageView3).getLayoutParams().height = 28;
            view.findViewById(R.id.imageView3).getLayoutParams().width = 28;
        } else if (densidade.equals("1")) {//mdpi
            view.findViewById(R.id.imageView3).getLayoutParams().height = 38;
            view.findViewById(R.id.imageView3).getLayoutParams().width = 38;
        } else if (densidade.equals("1.5")) {//hdpi
            view.findViewById(R.id.imageView3).getLayoutParams().height = 56;
            view.findViewById(R.id.imageView3).getLayoutParams().width = 56;
        } else if (densidade.equals("2")) {//xhdpi
            view.findViewById(R.id.imageView3).getLayoutParams().height = 75;
            view.findViewById(R.id.imageView3).getLayoutParams().width = 75;
        } else if (densidade.equals("3")) {//xxhdpi
            view.findViewById(R.id.imageView3).getLayoutParams().height = 112;
            view.findViewById(R.id.imageView3).getLayoutParams().width = 112;
        } else if (densidade.equals("4")) {//xxxhdpi
            view.findViewById(R.id.imageView3).getLayoutParams().height = 150;
            view.findViewById(R.id.imageView3).getLayoutParams().width = 150;
        }


        ImageView img = (ImageView) view.findViewById(R.id.imageView3);
        // The picture is requested only when the departing player has a URL; otherwise the image
        // view stays as inflated.
        if (song.getJogadorSaindo().getUrlImagem() != null) {
            imageLoader.displayImage(song.getJogadorSaindo().getUrlImagem(), img);
        }
        TextView txtPelo = (TextView) view.findViewById(R.id.textView35);
        // A null common name becomes empty, which leaves the title followed by a trailing " - ".
        txtPelo.setText(song.getJogadorSaindo().getTitulo() + " - " + (song.getJogadorSaindo().getNome_comum() == null ? "" : song.getJogadorSaindo().getNome_comum()));

        TextView txtStatus = (TextView) view.findViewById(R.id.textView44);
        txtStatus.setText(song.getJogadorSaindo().getDescricao());

        TextView txtData = (TextView) view.findViewById(R.id.textView60);
        txtData.setText(funcoes.dataMostrar(song.getJogadorSaindo().getDataCriacao()));


        // Six fixed slots hold incoming players 0 to 5 in order, each as a name label plus a
        // status label. A slot is filled when the list is longer than its index, and both its
        // labels are hidden otherwise. With three incoming players, slots 0–2 are filled and 3–5
        // are hidden; a seventh or later player is never shown.
        if (song.getJogadorChegandos().size() > 0) {
            TextView txtJogadorChegando = (TextView) view.findViewById(R.id.textView41);
            txtJogadorChegando.setText(song.getJogadorChegandos().get(0).getNome_comum());
            TextView txtJogadorChegandoData = (TextView) view.findViewById(R.id.textView46);
            txtJogadorChegandoData.setText(getStatusReal(song.getJogadorChegandos().get(0).getStatus()));
        } else {
            view.findViewById(R.id.textView41).setVisibility(View.GONE);
            view.findViewById(R.id.textView46).setVisibility(View.GONE);
        }
        if (song.getJogadorChegandos().size() > 1) {
            TextView txtJogadorChegando = (TextView) view.findViewById(R.id.textView40);
            txtJogadorChegando.setText(song.getJogadorChegandos().get(1).getNome_comum());
            TextView txtJogadorChegandoData = (TextView) view.findViewById(R.id.textView47);
            txtJogadorChegandoData.setText(getStatusReal(song.getJogadorChegandos().get(1).getStatus()));
        } else {
            view.findViewById(R.id.textView40).setVisibility(View.GONE);
            view.findViewById(R.id.textView47).setVisibility(View.GONE);

        }
        if (song.getJogadorChegandos().size() > 2) {
            TextView txtJogadorChegando = (TextView) view.findViewById(R.id.textView39);
            txtJogadorChegando.setText(song.getJogadorChegandos().get(2).getNome_comum());
            TextView txtJogadorChegandoData = (TextView) view.findViewById(R.id.textView45);
            txtJogadorChegandoData.setText(getStatusReal(song.getJogadorChegandos().get(2).getStatus()));
        } else {
            view.findViewById(R.id.textView39).setVisibility(View.GONE);
            view.findViewById(R.id.textView45).setVisibility(View.GONE);
        }
        if (song.getJogadorChegandos().size() > 3) {
            TextView txtJogadorChegando = (TextView) view.findViewById(R.id.textView38);
            txtJogadorChegando.setText(song.getJogadorChegandos().get(3).getNome_comum());
            TextView txtJogadorChegandoData = (TextView) view.findViewById(R.id.textView42);
            txtJogadorChegandoData.setText(getStatusReal(song.getJogadorChegandos().get(3).getStatus()));
        } else {
            view.findViewById(R.id.textView38).setVisibility(View.GONE);
            view.findViewById(R.id.textView42).setVisibility(View.GONE);
        }
        if (song.getJogadorChegandos().size() > 4) {
            TextView txtJogadorChegando = (TextView) view.findViewById(R.id.textView37);
            txtJogadorChegando.setText(song.getJogadorChegandos().get(4).getNome_comum());
            TextView txtJogadorChegandoData = (TextView) view.findViewById(R.id.textView43);
            txtJogadorChegandoData.setText(getStatusReal(song.getJogadorChegandos().get(4).getStatus()));
        } else {
            view.findViewById(R.id.textView37).setVisibility(View.GONE);
            view.findViewById(R.id.textView43).setVisibility(View.GONE);
        }

        if (song.getJogadorChegandos().size() > 5) {
            TextView txtJogadorChegando = (TextView) view.findViewById(R.id.textView36);
            txtJogadorChegando.setText(song.getJogadorChegandos().get(5).getNome_comum());
            TextView txtJogadorChegandoData = (TextView) view.findViewById(R.id.textView48);
            txtJogadorChegandoData.setText(getStatusReal(song.getJogadorChegandos().get(5).getStatus()));
        } else {
            view.findViewById(R.id.textView36).setVisibility(View.GONE);
            view.findViewById(R.id.textView48).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Maps a status code to a label by testing for the substrings "1", "2", "3" and "4" in that
     * order, so a value holding several digits takes the first match; for example, "21" gives
     * "Oficial". A null status or no match yields an empty string.
     */
    public String getStatusReal(String status) {
        if (status != null) {
            if (status.contains("1")) {
                return "Oficial";
            } else if (status.contains("2")) {
                return "Negociando";
            } else if (status.contains("3")) {
                return "Rumor";
            } else if (status.contains("4")) {
                return "Não rolou";
            }
        }
        return "";
    }
}
