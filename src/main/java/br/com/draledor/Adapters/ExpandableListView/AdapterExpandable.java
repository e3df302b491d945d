/*
 * Feeds an ExpandableListView with named groups of matches: each group name in lstGrupos is the
 * key to a list of Tabela entries in lstItensGrupos. The group header shows the name and the size
 * of its list. Each child row shows one match, with both clubs' crests found from the club names
 * through FuncoesBo and the Resources passed to the constructor. Positions double as ids, since
 * hasStableIds returns false.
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

import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import java.util.HashMap;
import java.util.List;

public class AdapterExpandable extends BaseExpandableListAdapter {
    private Context context;
    private List<String> lstGrupos;
    private HashMap<String, List<Tabela>> lstItensGrupos;
    /**
     * Used only to find the club crest drawables for child rows.
     */
    private Resources resources;

    public AdapterExpandable(Context context, List<String> lGrupos, HashMap<String, List<Tabela>> lItensGrupos,
                             Resources resources) {
        super();
        this.context = context;
        this.lstGrupos = lGrupos;
        this.lstItensGrupos = lItensGrupos;
        this.resources = resources;
    }

    public int getGroupCount() {
        return lstGrupos.size();
    }

    public int getChildrenCount(int groupPosition) {
        // A group name with no entry in the map counts as having zero children instead of failing.
        if (lstItensGrupos.get(getGroup(groupPosition)) == null) {
            return 0;
        }
        return lstItensGrupos.get(getGroup(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return lstGrupos.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // The list asks only for positions below getChildrenCount, so the group's list exists and
        // childPosition is in range.
        return lstItensGrupos.get(getGroup(groupPosition)).get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows keep their old text, so both fields are set again below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grupo, null);
        }

        final TextView grupo = (TextView) convertView.findViewById(R.id.tvGrupo);
        final TextView qtde = (TextView) convertView.findViewById(R.id.tvQtde);

        grupo.setText((String) getGroup(groupPosition));
        // The header count reuses getChildrenCount, so a group missing from the map shows 0.
        qtde.setText(String.valueOf(getChildrenCount(groupPosition)));

        return convertView;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.itemtabela, null);
        }

        final TextView titulo = (TextView) convertView.findViewById(R.id.textView10);
        final TextView rodada = (TextView) convertView.findViewById(R.id.textView11);
        final TextView data = (TextView) convertView.findViewById(R.id.textView12);
        final TextView estadio = (TextView) convertView.findViewById(R.id.textView13);
        final TextView mandante = (TextView) convertView.findViewById(R.id.textView15);
        final TextView placarMandante = (TextView) convertView.findViewById(R.id.textView19);
        final TextView placarVisitante = (TextView) convertView.findViewById(R.id.textView17);
        final TextView visitante = (TextView) convertView.findViewById(R.id.textView16);

        final ImageView imagemMandante = (ImageView) convertView.findViewById(R.id.imageView9);
        final ImageView imagemVisitante = (ImageView) convertView.findViewById(R.id.imageView8);

        final Tabela tb = (Tabela) getChild(groupPosition, childPosition);

        // An empty status falls back to the not-started string, so id 7 with status "" reads "7 -
        // " followed by that text.
        titulo.setText(tb.getId() + " - " + (tb.getStatus(context).equals("") ? context.getString(R.string.nao_foi_iniciada) : tb.getStatus(context)));
        rodada.setText(tb.getRodada());
        data.setText(tb.getData());
        estadio.setText(tb.getEstadio());
        mandante.setText(tb.getMandante());
        placarMandante.setText(tb.getPlacarMandante());
        placarVisitante.setText(tb.getPlacarVisitante());
        visitante.setText(tb.getVisitante());
        mandante.setText(tb.getMandante());

        // Crests are chosen from the club name rather than from an image URL, one lookup for each
        // side of the match.
        imagemMandante.setImageDrawable(FuncoesBo.getInstance().getImagemClube(tb.getMandante(), resources));
        imagemVisitante.setImageDrawable(FuncoesBo.getInstance().getImagemClube(tb.getVisitante(), resources));

        return convertView;
    }

    /**
     * Returning true lets child match rows receive clicks.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
