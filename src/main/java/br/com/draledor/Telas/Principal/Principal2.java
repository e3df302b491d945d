/*
 * Displays the activity_principal2 layout once FormPadrao's own onCreate has run; no views are
 * looked up and no listeners or adapters are attached here, so the screen shows only what the
 * layout itself defines.
 */
package br.com.draledor.Telas.Principal;

import android.os.Bundle;
import android.widget.ExpandableListView;

import br.com.draledor.Adapters.ExpandableListView.AdapterExpandableMenu;
import br.com.draledor.Model.Menu;
import br.com.draledor.R;
import br.com.draledor.Telas.FormPadrao.FormPadrao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Principal2 extends FormPadrao {
    private ExpandableListView menu;
    private List<Menu> lstGrupos = new ArrayList<>();
    /**
     * Maps each group Menu to its child entries; lookups depend on Menu's equals and hashCode.
     */
    private HashMap<Menu, List<Menu>> lstItensGrupo = new HashMap<>();
    private AdapterExpandableMenu adapterExpandableMenu;
    private Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_principal2);
    }

}
