/*
 * Static rules screen for the pool. onCreate builds one group holding a single item with the full
 * rules text, including the scoring for exact, one-goal and two-goal differences. It then binds
 * that group to the shared expandable-list adapter. No data is loaded from the server.
 */
package br.com.draledor.Telas.Bolao;

import android.os.Bundle;
import android.widget.ExpandableListView;

import br.com.draledor.Adapters.ExpandableListView.AdapterExpandablePadrao;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegrasBolao extends FormaPadraoBolao {

    private ExpandableListView expandableListView;
    /**
     * The single group label; the adapter shows it as the header.
     */
    private List<Object> lstGrupos = new ArrayList<>();
    /**
     * Group children, keyed by the same object stored in lstGrupos.
     */
    private HashMap<Object, List<Object>> lstItensGrupo = new HashMap<>();
    private AdapterExpandablePadrao adapterExpandablePadrao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regras_bolao);
        FuncoesBo.getInstance().getCabecalho(getSupportActionBar(), "Regras Bolão", this.getResources());
        carregaPropagandas();
        expandableListView = findViewById(R.id.listaRegras);

        List<Object> lstItens = new ArrayList<>();
        // Only one group exists, so index 0 below always refers to this label.
        lstGrupos.add("2018 / 2018/2019/2020");

        // The whole rules text is one child string, with sections separated by line breaks.
        lstItens.add(" :: Introdução ::\n" +
                "* A opção bolão do aplicativo foi criada exclusivamente para o entretenimento dos usuários e o aplicativo não se responsabiliza por qualquer uso indevido do mesmo.\n" +
                ":: Cadastro e obrigação dos usuários ::\n" +
                "* A participação do bolão do aplicativo é gratuita\n" +
                "* Você precisa fazer o login somente com o e-mail para poder participar\n" +
                " :: Palpites e prazos ::\n" +
                "* Seus palpites poderão ser alterados quantas vezes você quiser até o jogo começar.\n" +
                "* Os resultados serão atualizados logo que a partida finalizar.\n" +
                "* A administração do Bolão Futebol Série A reserva-se no direito de excluir jogos dos bolões caso seja necessário.\n" +
                ":: Pontuação padrão ::\n" +
                "* Para cada resultado individual correto: 5 pontos\n" +
                "* Para cada resultado individual com diferença de 1 gol: 3 pontos\n" +
                "* Para cada resultado individual com diferença de 2 gol: 2 pontos\n" +
                "* Para cada resultado individual com diferença maior que 2 gol: 0 pontos\"");

        // Keyed by the group object itself, so the adapter finds the children from the entry in
        // lstGrupos.
        lstItensGrupo.put(lstGrupos.get(0), lstItens);
        adapterExpandablePadrao = new AdapterExpandablePadrao(getApplicationContext(), lstGrupos, lstItensGrupo);
        expandableListView.setAdapter(adapterExpandablePadrao);

    }

}
