/*
 * Feeds a ListView in which each row is a whole group table: every element is a list of
 * Classificacao, and getView inflates itemclassificaoligagrupos, which holds 29 numbered cards,
 * one per team. View ids such as "nomeClube3" or "posicao3" are resolved at run time by name
 * through FuncoesBo.buscarIdPorString, so team index i goes into the views suffixed i+1, and
 * leftover cards are hidden. defineDadosClassificacao writes one team into its card, loading the
 * badge through the ImageLoader and choosing the position drawable from idPromocao and
 * idCampeonato. removeCampos hides one card. The constructor sets context, inflater, density and
 * loader, which both helpers read.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.util.Log;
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

public class ClassificacaoAdaptersGrupo extends BaseAdapter {
    private final Context context;
    /**
     * The outer list holds one entry per group row, and each inner list holds that group's teams
     * in display order. The outer list may be null, giving zero rows, but inner lists are read
     * without a null check.
     */
    private final ArrayList<ArrayList<Classificacao>> itens;
    private final LayoutInflater mInflater;
    private String densidade = "2";
    //-Depois adicionando um ImageLoader
    private final ImageLoader imageLoader;

    public ClassificacaoAdaptersGrupo(Context context, ArrayList<ArrayList<Classificacao>> lista) {

        //Itens que preencheram o listview
        itens = lista;

        //Pega a Context para usar o infláter no layout
        this.context = context == null ? MainActivity.getContext() : context;

        //O Infláter realizar a leitura do layout XML para ser usado no map
        mInflater = LayoutInflater.from(this.context);

        // Replaces the default "2" before any row is drawn.
        densidade =FuncoesBo.getDensidade();

        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    public int getCount() {
        // A null outer list means zero rows, so getView is never called for it.
        return itens != null ? itens.size() : 0;
    }

    public ArrayList<Classificacao> getItem(int position) {
        // Returns the whole team list of the group, not a single team.
        return itens.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if groups are removed or reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        //Pega o item de acordo com a posção
        ArrayList<Classificacao> lista = (ArrayList<Classificacao>) itens.get(position);

        //infláte o layout para podermos preencher os dados
        View view = mInflater.inflate(R.layout.itemclassificaoligagrupos, null);

        // 29 matches the number of card slots in the layout. A group of more than 29 teams fills
        // no card and only writes a log line. In that case the hiding loop below runs zero times,
        // so all 29 cards keep their layout contents.
        if (lista.size() <= 29) {
            for (int i = 0; i < lista.size(); i++) {
                // i is zero-based while the view names are one-based: the first team (i = 0) goes
                // into imgClube1, nomeClube1, posicao1 and so on.
                Classificacao item = (Classificacao) lista.get(i);

                // txtNomeGrupo has no suffix, so every team in the loop writes its group name into
                // the same header view, and the last team's value is the one that stays.
                defineDadosClassificacao(item, view,
                        FuncoesBo.buscarIdPorString(context, "imgClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "nomeClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "pontosClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "jogosClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "vitoriasClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "empatesClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "derrotasClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "txtNomeGrupo"),
                        FuncoesBo.buscarIdPorString(context, "golsProClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "golsContraClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "saldoGolsClube" + (i + 1)),
                        FuncoesBo.buscarIdPorString(context, "posicao" + (i + 1)));
            }
        } else {
            Log.i("PASSOU_AQUI", "");
        }


        // Esconde os cards que sobram no layout
        for (int x = lista.size(); x < 29; x++) {
            // With 4 teams, x runs from 4 to 28 and hides card5 through card29, 25 cards in all.
            // With an empty group, all 29 cards are hidden.
            removeCampos(FuncoesBo.buscarIdPorString(context, "card" + (x + 1)), view);
        }

        return view;
    }

    /**
     * All ids are plain ints, so swapping two arguments in the call writes into the wrong views
     * without any error. item.getNome() must be non-null because it is trimmed.
     */
    private void defineDadosClassificacao(Classificacao item, View v, int imgClubeId, int nomeClubeId, int pontosClubeId, int jogosClubeId, int vitoriasClubeId, int empatesClubeId, int derrotasClubeId, int nomeGrupoId, int golsProClubeId, int golsContraClubeId, int saldoGolsClubeId, int posicaoId) {

        // Runs before displayImage on the same image view, just as in the single-table adapter.
        FuncoesBo.getTamanhoImageView(densidade, ((ImageView) v.findViewById(imgClubeId)));
        imageLoader.displayImage(ServidoresEnderecos.IMAGENS(item.getN_TeamID()), ((ImageView) v.findViewById(imgClubeId)));

        ((TextView) v.findViewById(posicaoId)).setText(item.getPosicao());

        // The checks are independent and the last match wins. This rule set differs from
        // ClassificacaoAdapters, so the same idPromocao can get another colour here. A null
        // idPromocao leaves the layout style, and every match turns the text white.
        if (item.getIdPromocao() != null && item.getIdPromocao().equals("6")) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_cinza));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("52"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_azul_forte));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("45"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_laranjado));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // "45" and "4" both end up with circular_laranjado.
        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("4"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_laranjado));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("11") || item.getIdPromocao().equals("2") || item.getIdPromocao().equals("28") || item.getIdPromocao().equals("84"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && item.getIdPromocao().equals("3")) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_vermelho));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("21"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_azul_forte));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("14"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_verde_fraco));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("513"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_azul_forte));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && (item.getIdPromocao().equals("35") || item.getIdPromocao().equals("97"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_verde_fraco));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // These championship overrides come last so they win. "6" in championship "1281", "679" or
        // "13" turns the circular_cinza from the first check into circular_verde.
        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("6") && item.getIdCampeonato().equals("1281"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("6") && item.getIdCampeonato().equals("679"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("6") && item.getIdCampeonato().equals("13"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // For "14" in championship "308", the earlier circular_verde_fraco becomes circular_verde.
        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("14") && item.getIdCampeonato().equals("308"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_verde));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        // For "11" in championship "1281", the circular_verde from the four-value check becomes
        // circular_verde_fraco.
        if (item.getIdPromocao() != null && item.getIdCampeonato() != null && (item.getIdPromocao().equals("11") && item.getIdCampeonato().equals("1281"))) {
            v.findViewById(posicaoId).setBackground(context.getDrawable(R.drawable.circular_verde_fraco));
            ((TextView) v.findViewById(posicaoId)).setTextColor(context.getResources().getColor(R.color.branco));
        }

        ((TextView) v.findViewById(nomeClubeId)).setText(" " + item.getNome().trim());
        ((TextView) v.findViewById(pontosClubeId)).setText(item.getPontosGanhos());
        ((TextView) v.findViewById(jogosClubeId)).setText(item.getJogos());
        ((TextView) v.findViewById(vitoriasClubeId)).setText(item.getVitorias());
        ((TextView) v.findViewById(empatesClubeId)).setText(item.getEmpates());
        ((TextView) v.findViewById(derrotasClubeId)).setText(item.getDerrotas());
        ((TextView) v.findViewById(nomeGrupoId)).setText(item.getGrupo());
        ((TextView) v.findViewById(golsProClubeId)).setText(item.getGolsPro());
        ((TextView) v.findViewById(golsContraClubeId)).setText(item.getGolsContra());
        ((TextView) v.findViewById(saldoGolsClubeId)).setText(item.getSaldoGols());
    }

    private void removeCampos(int campo, View v) {
        // GONE also frees the card's space, so a group with fewer teams than slots leaves no blank
        // gaps between cards.
        v.findViewById(campo).setVisibility(View.GONE);
    }

}
