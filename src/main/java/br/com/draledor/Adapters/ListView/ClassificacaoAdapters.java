/*
 * Feeds a ListView with league-table rows. Each Classificacao in the list becomes one freshly
 * inflated itemclassificacao row showing position, name, points, games, wins, draws, losses, goals
 * for and against, goal difference and a team badge. The constructor resolves a Context, falling
 * back to MainActivity's when null, and builds the inflater from it. It also reads the density
 * string and the ImageLoader from FuncoesBo, and getView uses all four for every row. The position
 * badge's drawable comes from a chain of independent checks on idPromocao, some also on
 * idCampeonato, and the last matching check wins.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ClassificacaoAdapters extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, so changes to it appear here once the adapter is
     * told to refresh. It may be null, which getCount treats as empty.
     */
    private final ArrayList<Classificacao> itens;
    private final LayoutInflater mInflater;
    /**
     * The default "2" only holds until the constructor replaces it with FuncoesBo.getDensidade().
     */
    private String densidade = "2";
    //-Depois adicionando um ImageLoader
    private final ImageLoader imageLoader;

    public ClassificacaoAdapters(Context context, ArrayList<Classificacao> lista) {
        //Itens que preencheram o listview
        itens = lista;
        //Pega a Context para usar o infláter no layout
        this.context = context == null ? MainActivity.getContext() : context;
        //O Infláter realizar a leitura do layout XML para ser usado no map
        mInflater = LayoutInflater.from(this.context);
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.getInstance().imageDownloadPadrao();
    }

    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getItem or getView for a
        // position. Otherwise positions run from 0 to size-1.
        return itens != null ? itens.size() : 0;
    }

    public Classificacao getItem(int position) {
        // There is no bounds or null check here, so callers must pass a position below getCount().
        return itens.get(position);

    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are removed or reordered.
        return position;
    }

    /**
     * Inflates a fresh row with no parent on every call and fills every field from the item.
     * item.getNome() must be non-null because it is trimmed.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        //Pega o item de acordo com a posção
        Classificacao item = (Classificacao) itens.get(position);
        //infláte o layout para podermos preencher os dados
        View view = mInflater.inflate(R.layout.itemclassificacao, null);

        ((TextView) view.findViewById(R.id.posicao)).setText(item.getPosicao());

        // These checks are separate ifs, not else-if, so several can match one item and whichever
        // matches last sets the background. Every match also turns the text white, and a null
        // idPromocao leaves the layout's own styling.
        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("19") || item.getIdPromocao().equals("17"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("11") || item.getIdPromocao().equals("6"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("52") || item.getIdPromocao().equals("26"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_azul_forte));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("21") || item.getIdPromocao().equals("804"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_azul_forte));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("20") || item.getIdPromocao().equals("24") || item.getIdPromocao().equals("14"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_verde_fraco));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && item.getIdPromocao().equals("3")) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_vermelho));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("503") || item.getIdPromocao().equals("816"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_azul_fraco));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && item.getIdPromocao().equals("18")) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_laranjado));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // The championship-specific checks come after the general ones, so they override them. For
        // example, idPromocao "503" with idCampeonato "37" first gets circular_azul_fraco from the
        // check above, then circular_verde_fraco here. With any other championship it stays
        // circular_azul_fraco.
        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("503") && item.getIdCampeonato().equals("37"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_verde_fraco));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // For "14" in championship "37", the three-value check above paints circular_verde_fraco
        // first, and this check repaints it circular_verde.
        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("14") && item.getIdCampeonato().equals("37"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // For "804" in championship "17", the earlier circular_azul_forte is replaced by
        // circular_verde_fraco.
        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("804") && item.getIdCampeonato().equals("17"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_verde_fraco));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // "808" matches no general check, so it is styled only when the championship is "17";
        // anywhere else it keeps the layout default.
        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("808") && item.getIdCampeonato().equals("17"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_azul_forte));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // For "503" in championship "17", the general check gives circular_azul_fraco and this
        // check then gives circular_verde. Moving these blocks above the general checks would
        // reverse which colour wins.
        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("503") && item.getIdCampeonato().equals("17"))) {
            view.findViewById(R.id.posicao).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) view.findViewById(R.id.posicao)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        ((TextView) view.findViewById(R.id.textView)).setText(" " + item.getNome().trim());
        ((TextView) view.findViewById(R.id.textView2)).setText(String.valueOf(item.getPontosGanhos()));
        ((TextView) view.findViewById(R.id.textView3)).setText(String.valueOf(item.getJogos()));
        ((TextView) view.findViewById(R.id.textView4)).setText(String.valueOf(item.getVitorias()));
        ((TextView) view.findViewById(R.id.textView5)).setText(String.valueOf(item.getEmpates()));
        ((TextView) view.findViewById(R.id.textView6)).setText(String.valueOf(item.getDerrotas()));
        ((TextView) view.findViewById(R.id.golsContra)).setText(String.valueOf(item.getGolsContra()));
        ((TextView) view.findViewById(R.id.golsPro)).setText(String.valueOf(item.getGolsPro()));
        ((TextView) view.findViewById(R.id.saldoGols)).setText(String.valueOf(item.getSaldoGols()));

        // Runs on imageView6 with the density value before displayImage starts the load on that
        // same view.
        FuncoesBo.getTamanhoImageView(densidade, ((ImageView) view.findViewById(R.id.imageView6)));
        // The badge URL is built from the team id by ServidoresEnderecos.IMAGENS and handed to the
        // shared ImageLoader together with the target view.
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(item.getN_TeamID()), ((ImageView) view.findViewById(R.id.imageView6)));
        return view;
    }
}
