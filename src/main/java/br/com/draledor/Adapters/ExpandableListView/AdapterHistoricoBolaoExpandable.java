/*
 * Shows PontuacaoBolao entries grouped under String headers in an ExpandableListView; each row
 * gives the email, user name, points and a picture keyed by getIdTimefavorito(). Groups in
 * lstGrupos key into lstItensGrupos, and both getChildrenCount and getChild go through getGroup.
 * The view asks only for children below the count, which is 0 when a group has no list. Row views
 * are recycled because there is a single child layout.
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

import br.com.draledor.Model.PontuacaoBolao;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class AdapterHistoricoBolaoExpandable extends BaseExpandableListAdapter {

	private Context context;
    private List<String> lstGrupos;
    private HashMap<String, List<PontuacaoBolao>> lstItensGrupos;
    private Resources resources;
    private ImageLoader imageLoader;
	private String densidade;
     
    public AdapterHistoricoBolaoExpandable(Context context, List<String> lstGrupos, HashMap<String, List<PontuacaoBolao>> lstItensGrupos, Resources resources) {
        this.context = context;
        this.lstGrupos = lstGrupos;
        this.lstItensGrupos = lstItensGrupos;
        this.resources = resources;
		// imageLoader and densidade are fetched once here and shared by every row.
		imageLoader = FuncoesBo.getInstance().imageDownloadPadrao();
		densidade = FuncoesBo.getDensidade();
    }
     
    @Override
    public int getGroupCount() {
    	
        // lstGrupos must be non-null; its size is the group count.
        return this.lstGrupos.size();
    }
     
    @Override
    public int getChildrenCount(int groupPosition) {
    	
		// A missing or null child list counts as 0 children.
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
	
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		// All child rows use itembolao, so a recycled convertView can be refilled. Every text and
		// the image are rewritten below, so no value from an earlier row remains.
		if(convertView == null) {
		
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.itembolao, null);
		}
		
			final PontuacaoBolao pontBol = (PontuacaoBolao) this.getChild(groupPosition, childPosition);
			
			final TextView txtEmail = (TextView)convertView.findViewById(R.id.txtEmail);
			txtEmail.setText(pontBol.getEmail());
			
			final TextView txtUsuario = (TextView)convertView.findViewById(R.id.txtUsuario);
			// Only the user name is shown, with no rank prefix.
			txtUsuario.setText(pontBol.getUsuario());
			
			final TextView txtPontuacao = (TextView)convertView.findViewById(R.id.txtPontuacao);
			txtPontuacao.setText(String.valueOf(pontBol.getPontucao()));
			
			FuncoesBo.getTamanhoImageView(densidade,(ImageView) convertView.findViewById(R.id.imgUsuario));
			// The picture is sized by densidade first; its URL comes from
			// ServidoresEnderecos.IMAGENS with the favourite team id.
			imageLoader.displayImage(ServidoresEnderecos.IMAGENS(pontBol.getIdTimefavorito()), (ImageView) convertView.findViewById(R.id.imgUsuario));
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// All child rows are selectable.
		return true;
	}
}
