/*
 * Backs a two-level menu. Groups come from a list, and each group's entries come from a map from
 * the group to its list of child items. Both levels show only the Menu item's description, through
 * separate layouts that share the text view id.
 */
package br.com.draledor.Adapters.ExpandableListView;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Menu;
import br.com.draledor.R;

import java.util.HashMap;
import java.util.List;

public class AdapterExpandableMenu extends BaseExpandableListAdapter {
    private Context context;
    private List<Menu> lstGrupos;
    /**
     * Child items per group, keyed by the group object. A group with no entry counts as having no
     * children.
     */
    private HashMap<Menu, List<Menu>> lstItensGrupos;
    private Resources resources;

    public AdapterExpandableMenu(Context context, List<Menu> lstGrupos, HashMap<Menu, List<Menu>> lstItensGrupos, Resources resources){
        this.context = context;
        this.lstGrupos = lstGrupos;
        this.lstItensGrupos = lstItensGrupos;
        this.resources = resources;
    }

    @Override
    public int getGroupCount() {
        return this.lstGrupos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(this.lstItensGrupos.get(this.getGroup(groupPosition)) == null){
            return 0;
        }else{
            return this.lstItensGrupos.get(this.getGroup(groupPosition)).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.lstGrupos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.lstItensGrupos.get(this.getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A reused group row is kept as it is, and only its description text is rewritten below.
        if(convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_menu_grupo, null);
        }

        TextView txtGrupo = (TextView)convertView.findViewById(R.id.textView51);

        ImageView img = (ImageView)convertView.findViewById(R.id.imageView4);

        new br.com.draledor.Model.Menu();
        Menu menu = (Menu) getGroup(groupPosition);
        txtGrupo.setText(menu.getDescricao());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use their own layout, but the text view is found under the same id as in the
        // group layout.
        if(convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_menu, null);
        }

        Menu m = (Menu)this.getChild(groupPosition, childPosition);

        TextView txtGrupo = (TextView)convertView.findViewById(R.id.textView51);
        txtGrupo.setText(m.getDescricao());


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
