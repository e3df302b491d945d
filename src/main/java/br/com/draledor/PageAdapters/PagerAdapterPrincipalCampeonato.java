/*
 * Picks the fragment for each pager tab from a JSON configuration. The constructor reads
 * nomePagina, indiceTabela (a text list of tab names), mNumOfTabs, nivelDados and
 * ehUsuarioAvancado, and gives a default to any missing key. getItem branches on nomePagina, then
 * maps either the tab name at the position or the raw position to a fragment, and most of these
 * fragments receive the whole dados object. Unknown names, unmatched positions and unknown pages
 * yield ErroFragments, which carries the exception when one was caught. When mNumOfTabs exceeds
 * the size of indiceTabela, the extra positions throw IndexOutOfBoundsException and show
 * ErroFragments.
 */
package br.com.draledor.PageAdapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.draledor.Fragments.ArtilheiroFragments;
import br.com.draledor.Fragments.ClassificacaoFragments;
import br.com.draledor.Fragments.DashboardCartolaFragments;
import br.com.draledor.Fragments.DestaqueFragments;
import br.com.draledor.Fragments.DestaqueMenuFragments;
import br.com.draledor.Fragments.ErroFragments;
import br.com.draledor.Fragments.EscalacaoFragments;
import br.com.draledor.Fragments.FavoritoFragments;
import br.com.draledor.Fragments.FichaJogoMandanteFragments;
import br.com.draledor.Fragments.FichaJogoVisitanteFragments;
import br.com.draledor.Fragments.InformacoesLigaFragments;
import br.com.draledor.Fragments.LigasCartolaFragments;
import br.com.draledor.Fragments.ListarClassificacaoEquipeTrajetoriaFragments;
import br.com.draledor.Fragments.MenuPrincipalFragments;
import br.com.draledor.Fragments.MonteSeuTimeFragments;
import br.com.draledor.Fragments.NoticiaTagFragments;
import br.com.draledor.Fragments.TabelaFragments;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.LanceLance.ComentariosJogo;
import br.com.draledor.Telas.LanceLance.EstatisticaJogo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class PagerAdapterPrincipalCampeonato extends FragmentPagerAdapter {

    private final int mNumOfTabs;
    private final String nomePagina;
    private final ArrayList<String> indiceTabela;
    private final JSONObject dados;
    private final Boolean ehUsuarioAvancado;
    private final int nivelDados;

    public PagerAdapterPrincipalCampeonato(FragmentManager fm, int NumOfTabs, JSONObject dados) throws JSONException {
        super(fm,NumOfTabs);
        this.dados = dados;
        // The casts throw ClassCastException when a key holds another JSON type, and the
        // constructor passes that on to its caller.
        this.nomePagina = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("nomePagina",dados.keys())? (String) dados.get("nomePagina"):"";
        // indiceTabela is read as text and parsed by Gson into a list, for example
        // "[\"TABELAS\",\"FAVORITOS\"]" becomes two tab names.
        this.indiceTabela = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("indiceTabela",dados.keys())?new Gson().fromJson(dados.getString("indiceTabela"), new TypeToken<ArrayList<String>>(){}.getType()):new ArrayList<String>();
        this.mNumOfTabs = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("mNumOfTabs",dados.keys())? (int)dados.get("mNumOfTabs"):0;
        this.nivelDados =  FuncoesBo.getInstance().verificaSeTemChaveJsonObject("nivelDados",dados.keys())? (int)dados.get("nivelDados"):0;
        // An absent key leaves this null, and getItem treats null the same as false.
        this.ehUsuarioAvancado = FuncoesBo.getInstance().verificaSeTemChaveJsonObject("ehUsuarioAvancado",dados.keys())? (Boolean) dados.get("ehUsuarioAvancado"):null;
    }

    @Override
    public Fragment getItem(int position)  {
        try {
            // Tab order comes from indiceTabela and not from fixed positions, e.g. with
            // [FAVORITOS, TABELAS] position 0 resolves to aba 4 and returns FavoritoFragments.
            if (nomePagina.equals("CAMPEONATOS")){
                //Definir o numero da aba através do indice
                int aba;
                String nomeAbaPagina = indiceTabela.get(position);
                // A null entry in the list makes the switch throw NullPointerException, which the
                // outer catch turns into ErroFragments(e).
                switch (nomeAbaPagina) {
                    case"TABELAS":aba =0;break;
                    case"CLASSIFICACAO":aba =1;break;
                    case"ARTILHEIRO":aba =2;break;
                    // The ESTATISTICAS tab is served by InformacoesLigaFragments.
                    case"ESTATISTICAS":aba =3;break;
                    case"FAVORITOS":aba =4;break;
                    default:aba=-1;
                }
                if (aba == 0){
                    return new TabelaFragments(dados);
                }else if (aba == 1){
                    return new ClassificacaoFragments(dados);
                }else if (aba == 2){
                    return new ArtilheiroFragments(dados);
                }else if (aba == 3){
                    return new InformacoesLigaFragments(dados);
                }else if (aba == 4){
                    return  new FavoritoFragments(dados);
                }else { return new ErroFragments(null); }
            }
            if (nomePagina.equals("PRINCIPAL")){
                //Definir o numero da aba através do indice
                int aba;
                String nomeAbaPagina = indiceTabela.get(position);
                switch (nomeAbaPagina) {
                    // These numbers do not follow case order: CAMPEONATOS_FAVORITOS is 1
                    // (MenuPrincipalFragments) and NOTICIAS_GERAIS is 2 (NoticiaTagFragments), and
                    // none of the three fragments receives dados.
                    case"DESTAQUES":aba =0;break;
                    case"NOTICIAS_GERAIS":aba =2;break;
                    case"CAMPEONATOS_FAVORITOS":aba =1;break;
                    default:aba=-1;
                }
                if (aba == 0){
                    return new DestaqueMenuFragments();
                }else if (aba == 1){
                    return new MenuPrincipalFragments();
                } else if (aba == 2){
                    return new NoticiaTagFragments();
                } else { return new ErroFragments(null); }
            }
            if (nomePagina.equals("DETALHES_PARTIDA")){
                // At nivelDados 1 there are four tabs (comments, home sheet, away sheet,
                // statistics), and at any other level only comments and statistics. So position 1
                // is FichaJogoMandanteFragments at level 1 but EstatisticaJogo otherwise.
                if (nivelDados == 1){
                    if (position == 0){
                        return new ComentariosJogo(dados);
                    }else if (position == 1){
                        return new FichaJogoMandanteFragments(dados);
                    }else if (position == 2){
                        return new FichaJogoVisitanteFragments(dados);
                    }else if (position == 3){
                        return new EstatisticaJogo(dados);
                    }else {
                        return new ErroFragments(null);
                    }

                }else {
                    if (position == 0){
                        return new ComentariosJogo(dados);
                    }else if (position == 1){
                        return new EstatisticaJogo(dados);
                    }else {
                        return new ErroFragments(null);
                    }
                }
            }
            // This page has a single tab, and every position other than 0 yields ErroFragments.
            if (nomePagina.equals("TRAJETORIA_EQUIPE")){
                if (position == 0){
                    return new ListarClassificacaoEquipeTrajetoriaFragments(dados);
                }else{
                    return new ErroFragments(null);
                }
            }
            if (nomePagina.equals("CARTOLA")){

                int abaPosicao;

                // Advanced users get LIGAS and MONTAR_TIME, while others get TABELA_BRASILEIRO
                // instead. A name from the other user's set falls to default and gives
                // ErroFragments.
                if (Boolean.TRUE.equals(ehUsuarioAvancado)){
                    //Definir o numero da aba através do indice
                    String nomeAbaPagina = indiceTabela.get(position);
                    switch (nomeAbaPagina) {
                        case"PAGINA_INICIAL":abaPosicao =0;break;
                        case"ESCALACAO":abaPosicao =1;break;
                        case"DESTAQUES":abaPosicao =2;break;
                        case"LIGAS":abaPosicao =3;break;
                        case"MONTAR_TIME":abaPosicao =4;break;
                        default:abaPosicao=-1;
                    }
                    if (abaPosicao == 0){
                        return new DashboardCartolaFragments(dados);
                    }else if (abaPosicao == 1){
                        return new EscalacaoFragments(dados);
                    }else if (abaPosicao == 2){
                        return new DestaqueFragments(dados);
                    }else if (abaPosicao == 3){
                        return  new LigasCartolaFragments(dados);
                    }else if (abaPosicao == 4){
                        return  new MonteSeuTimeFragments(dados);
                    }else { return new ErroFragments(null); }
                }else {

                    String nomeAbaPagina = indiceTabela.get(position);

                    switch (nomeAbaPagina) {
                        case"PAGINA_INICIAL":abaPosicao =0;break;
                        case"ESCALACAO":abaPosicao =1;break;
                        case"DESTAQUES":abaPosicao =2;break;
                        case"TABELA_BRASILEIRO":abaPosicao =3;break;
                        default:abaPosicao=-1;
                    }
                    if (abaPosicao == 0){
                        return new DashboardCartolaFragments(dados);
                    }else if (abaPosicao == 1){
                        return new EscalacaoFragments(dados);
                    }else if (abaPosicao == 2){
                        return new DestaqueFragments(dados);
                    }else if (abaPosicao == 3){
                        return  new TabelaFragments(dados);
                    }else { return new ErroFragments(null); }
                }

            }

        }catch (Exception e){
            // Any runtime failure is shown as an error tab instead of crashing the pager.
            e.printStackTrace();
            return new ErroFragments(e);
        }

        // Reached when nomePagina matches none of the five pages, including the empty default used
        // when the key is missing.
        return new ErroFragments(null);
    }

    @Override
    public int getCount() {
        // The count comes only from mNumOfTabs, which is 0 when the key is absent, so such a pager
        // shows no tabs.
        return mNumOfTabs;
    }
}
