package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Mensagem;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Proposito: Exibir detalhes dos jogador em um jogo
 */

public class FichaJogoAdapters extends BaseAdapter {
    private final ArrayList<Mensagem> itens;
    /**
     * This start value is always replaced in the constructor by FuncoesBo.getDensidade().
     */
    private String densidade = "2";
    //CAMPOS NECESSARIOS
    private final LayoutInflater mInflater;
    private final Context context;
    private final String telaChamou;
    private final ImageLoader imageLoader;

    //Construtor
    public FichaJogoAdapters(Context c, ArrayList<Mensagem> l, String telaChamou) {
        //Itens que preencheria o listview
        itens = l;
        // The inflater is built from the context field, after the MainActivity fallback below.
        /*Caso de algum problema e seja nullo o context, buscar o context da mainactivity*/
        context = c == null ? MainActivity.getContext() : c;
        mInflater = LayoutInflater.from(context);//responsavel por pegar o Layout do item.
        // telaChamou picks the row layout. "fichaJogo" gives the per-player layout and any other
        // value gives the team layout. It must not be null, since equals is called on it.
        this.telaChamou = telaChamou;
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    public int getCount() {
        if (itens != null) {//numero de itens da lista
            return itens.size();
        }

        return 0;
    }

    public Mensagem getItem(int posicao) {
        return itens.get(posicao);//pegar o item de acordo com a posicao dele na tela.
    }

    public long getItemId(int posicao) {
        return posicao;//pegar o id de acordo com a posicao da tela.
    }

    public View getView(int position, View view, ViewGroup parent) {

        Mensagem m = itens.get(position);
        if (telaChamou.equals("fichaJogo")) {
            view = mInflater.inflate(R.layout.itemfichajogo, null);//define o layout do item
            TextView txtJogador = (TextView) view.findViewById(R.id.jogador);
            // The row reads as three lines: name, then "Pos:" with shirt number and translated
            // position, then the rating.
            txtJogador.setText(context.getApplicationContext().getString(R.string.nome) + " " + m.getNome() + "\n" +
                    "Pos: " + m.getCamisa() + " " + getTraducaoPosicao(m.getPosicao_descricao(), context) + "\n" + context.getApplicationContext().getString(R.string.nota) + " " + m.getNotaJogador());
        } else {
            view = mInflater.inflate(R.layout.itemfichajogotime, null);//define o layout do item
            TextView txtJogador = (TextView) view.findViewById(R.id.jogador);
            txtJogador.setText(context.getString(R.string.nome) + " " + m.getNome() + " - " + context.getString(R.string.nota) + " " + m.getNotaJogador() + "\n" + context.getString(R.string.time) + m.getNomeTime());
        }
        FuncoesBo.getTamanhoImageView(densidade, (ImageView) view.findViewById(R.id.imgJogador));
        // The photo URL is built from the athlete id, not from a URL carried by the message.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS_ATLETAS(m.getId()), (ImageView) view.findViewById(R.id.imgJogador));
        return view;
    }

    /**
     * Maps the one-letter codes G, D, M and F to localized names. Any other code is returned
     * unchanged, and a null code throws.
     */
    private String getTraducaoPosicao(String posicao, Context c) {

        if (posicao.equals("G")) {
            posicao = c.getApplicationContext().getString(R.string.goleiro);
        } else if (posicao.equals("D")) {
            posicao = c.getApplicationContext().getString(R.string.defensor);
        } else if (posicao.equals("M")) {
            posicao = c.getApplicationContext().getString(R.string.meia);
        } else if (posicao.equals("F")) {
            posicao = c.getApplicationContext().getString(R.string.atacante);
        }
        return posicao;
    }


}
