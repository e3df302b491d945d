/*
 * Shows a team's record in an expandable list with five groups built from three lists passed in a
 * JSON bag. Recent championships, recent performance and all games come from their own lists, and
 * two further groups reuse the tables list, so that list backs three groups. The fixed group
 * titles are also the map keys that link each group to its list.
 */
package br.com.draledor.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.draledor.Adapters.ExpandableListView.AdapterExpandablePadrao;
import br.com.draledor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListarClassificacaoEquipeTrajetoriaFragments extends Fragment implements AdapterView.OnItemClickListener {
    private TextView tvErro;
    private View view;
    private String titulo;
    private String promocao;
    private ExpandableListView expandableListView;
    private AdapterExpandablePadrao adapterExpandablePadrao;
    private List<Object> lstGrupos=new ArrayList<>();
    private HashMap<Object, List<Object>> lstItensGrupo=new HashMap<>();

    private ArrayList<Object> campeonatos;
    private ArrayList<Object> tabelas;
    private ArrayList<Object> jogos;
    private boolean tabelasInvertidas;

    /**
     * Leaves the three lists null, so onCreateView fails at Collections.reverse with a
     * NullPointerException and shows the error layout.
     */
    public ListarClassificacaoEquipeTrajetoriaFragments(){

}
    /**
     * JSONObject.get throws JSONException when a key is missing, so all three keys are required;
     * each value must be an ArrayList instance.
     */
    public ListarClassificacaoEquipeTrajetoriaFragments(JSONObject trajetoriaBag) throws JSONException {
        this.campeonatos=(ArrayList<Object>)trajetoriaBag.get("campeonatos");
        this.tabelas=(ArrayList<Object>)trajetoriaBag.get("tabelas");
        this.jogos=(ArrayList<Object>)trajetoriaBag.get("jogos");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            //*****
            //Carrega o layout WA
            //*****
            this.view=inflater.inflate(R.layout.activity_listar_classificacao_equipe_trajetoria,container,false);
            this.expandableListView=view.findViewById(R.id.lista);
            TextView tvPromocao=this.view.findViewById(R.id.promocao);
            // A null promocao leaves the text as the label followed by " - " and nothing after it.
            String merge=getContext().getString(R.string.promocao)+" - "+(this.promocao ==null?"":this.promocao);
            tvPromocao.setText(merge);
            //*****
            //Recupera titulos open dos agrupadores da expandableListView
            //*****
            ArrayList<Object> itens=new ArrayList<>();
            // Reverses the passed list in place, once. The same list backs three groups, so all three
            // show the reversed order.
            if(!this.tabelasInvertidas){
                Collections.reverse(this.tabelas);
                // The flag lives on the fragment instance, so a later onCreateView after the view
                // is rebuilt does not reverse the list back to its first order.
                this.tabelasInvertidas=true;
            }
            // The group list and map are fields that survive between onCreateView calls; without
            // clearing, each call would add five more titles.
            this.lstGrupos.clear();
            this.lstItensGrupo.clear();
            // Each title is added before lstGrupos.get(i) reads it back as the key, so the indexes
            // 0 to 4 must follow the add order.
            this.lstGrupos.add("Campeonatos recentes");
            this.lstItensGrupo.put(this.lstGrupos.get(0),this.campeonatos);
            this.lstGrupos.add("Performance recente");
            this.lstItensGrupo.put(this.lstGrupos.get(1),this.tabelas);
            this.lstGrupos.add("Todos os jogos");
            this.lstItensGrupo.put(this.lstGrupos.get(2),this.jogos);
            this.lstGrupos.add("Jogos encerrada");
            this.lstItensGrupo.put(this.lstGrupos.get(3),this.tabelas);
            this.lstGrupos.add("Jogos criados");
            this.lstItensGrupo.put(this.lstGrupos.get(4),this.tabelas);

            this.adapterExpandablePadrao =new AdapterExpandablePadrao(getContext(),lstGrupos,lstItensGrupo);
            this.expandableListView.setAdapter(this.adapterExpandablePadrao);

            return this.view;
        }catch (Exception ex){
            // On failure the error layout replaces this.view and shows the exception's message,
            // which may be null.
            ex.printStackTrace();
            this.view=inflater.inflate(R.layout.fragments_erro,container,false);
            tvErro=this.view.findViewById(R.id.tvErro);
            tvErro.setText(ex.getMessage());
            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
