/*
 * Lists Clube entries under String group headers, showing each club's name, getNome_cartola text,
 * a 1-based position and the rodada points colored by sign. Groups key into lstItensGrupos through
 * getGroup, with 0 children for a group that has no list. Child rows are recycled, since one
 * layout serves every row.
 */
package br.com.draledor.Adapters.ExpandableListView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import br.com.draledor.Model.Clube;
import br.com.draledor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterLigasEscalacaoCartolaExpandable extends BaseExpandableListAdapter {

	private Context context;
    private List<String> lstGrupos;
    private HashMap<String, List<Clube>> lstItensGrupos;
    private Resources resources;
    
    public AdapterLigasEscalacaoCartolaExpandable(Context context, List<String> lstGrupos, HashMap<String, List<Clube>> lstItensGrupos, Resources resources) {
        this.context = context;
        this.lstGrupos = lstGrupos;
        this.lstItensGrupos = lstItensGrupos;
        this.resources = resources;
    }
     
    @Override
    public int getGroupCount() {
    	
        // lstGrupos must be non-null; its size is the group count.
        return this.lstGrupos.size();
    }
     
    @Override
    public int getChildrenCount(int groupPosition) {
    	
		// A missing or null child list counts as 0, so getChild is never asked for that group.
		if(this.lstItensGrupos.get(this.getGroup(groupPosition)) == null)
    		return 0;
        return this.lstItensGrupos.get(this.getGroup(groupPosition)).size();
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
    	
        // Ids are positions, matching hasStableIds returning false.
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
		
		// All group rows share one layout, so a recycled convertView is reused and only its two
		// texts are rewritten.
		if(convertView == null) {
			
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.grupo, null);
		}
		
		final TextView tvGrupo = (TextView) convertView.findViewById(R.id.tvGrupo);
		final TextView tvQtde = (TextView) convertView.findViewById(R.id.tvQtde);
		tvGrupo.setText((String) this.getGroup(groupPosition));
		tvQtde.setText(String.valueOf(this.getChildrenCount(groupPosition)));
		
		return convertView;
	}
	
	private ArrayList<Clube> clubes = new ArrayList<Clube>();
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// One child layout serves all rows, so a recycled view is refilled; text and text color
		// are both reset on each call, so nothing carries over from an earlier club.
		if(convertView == null) {
			
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.itemclubeligaescalacaocartola, null);
		}
		
			Clube clube = (Clube) this.getChild(groupPosition, childPosition);
			
			TextView txtClube = (TextView) convertView.findViewById(R.id.clube);
			TextView txtPontos = (TextView) convertView.findViewById(R.id.pontos);
			TextView txtCartoleiro = (TextView) convertView.findViewById(R.id.cartoleiro);
			TextView txtPosicao = (TextView) convertView.findViewById(R.id.posicao);
			
			txtClube.setText(clube.getNome());
			txtCartoleiro.setText(clube.getNome_cartola());
			// getPontos() must be non-null here, since the rodada points are read without a check.
			txtPontos.setText(clube.getPontos().getRodada());
			// The position is childPosition + 1 followed by "-", so the first child shows "1-"; it
			// reflects list order only.
			txtPosicao.setText((childPosition+1)+ "-");
			
			// The points text may use a comma as decimal separator, so the comma is replaced
			// before parsing: "12,5" becomes 12.5 and shows green, while "0" or "-3,2" shows red.
			// Text that is not a number makes parseDouble throw NumberFormatException.
			if(Double.parseDouble(clube.getPontos().getRodada().replace(",",".")) > 0)
				txtPontos.setTextColor(Color.GREEN);
			else
				txtPontos.setTextColor(Color.RED);
			
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// All child rows are selectable.
		return true;
	}
}
