/*
 * Lists Clube entries under String group headers. Each row shows the club's name and
 * getNome_cartola text, plus four ranking figures, four point figures and a crest image when both
 * ranking and points are present. Groups key into lstItensGrupos through getGroup, and a missing
 * child list counts as 0. Child rows are recycled, so getChildView sets the visibility of every
 * optional field in both branches and clears the crest when there is no data. This keeps a reused
 * row from showing the previous club's values.
 */
package br.com.draledor.Adapters.ExpandableListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Clube;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class AdapterLigasCartolaExpandable extends BaseExpandableListAdapter {

	private Context context;
    private List<String> lstGrupos;
    private HashMap<String, List<Clube>> lstItensGrupos;
    private ImageLoader imageLoader;
    /**
     * "2" is only an initial value; the constructor overwrites it with FuncoesBo.getDensidade().
     */
    private String densidade = "2";
    
    public AdapterLigasCartolaExpandable(Context context, List<String> lstGrupos, HashMap<String, List<Clube>> lstItensGrupos) {
        // A null context falls back to MainActivity.getContext(), because inflation and string
        // lookups below use this.context.
        this.context = context == null ? MainActivity.getContext() : context;
        this.lstGrupos = lstGrupos;
        this.lstItensGrupos = lstItensGrupos;
		this.densidade = FuncoesBo.getDensidade();
		this.imageLoader = FuncoesBo.imageDownloadPadrao();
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
		
		// All group rows share one layout, so a recycled convertView is reused and only its texts
		// are rewritten.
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

		// One child layout serves every row, so a recycled view is refilled rather than inflated
		// again.
		if(convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.itemclubeligacartola, null);
		}
	
			final TextView nome = (TextView) convertView.findViewById(R.id.nome);
			final TextView nomeCartola = (TextView) convertView.findViewById(R.id.nomeCartola);

			final TextView rodada = (TextView) convertView.findViewById(R.id.rodada);
			final TextView mes = (TextView) convertView.findViewById(R.id.mes);
			final TextView turno = (TextView) convertView.findViewById(R.id.turno);
			final TextView rankingCampeonato = (TextView) convertView.findViewById(R.id.rankingCampeonato);
			
			final TextView pontosRodada = (TextView) convertView.findViewById(R.id.pontosRodada);
			final TextView pontosMes = (TextView) convertView.findViewById(R.id.pontosMes);
			final TextView pontosTurno = (TextView) convertView.findViewById(R.id.pontosTurno);
			final TextView pontosCampeonato = (TextView) convertView.findViewById(R.id.pontosCampeonato);
			
			final TextView pontos = (TextView) convertView.findViewById(R.id.pontos);
			final TextView ranking = (TextView) convertView.findViewById(R.id.ranking);
			
			// The cast holds because the map only stores Clube lists.
			final Clube clube = ((Clube) this.getChild(groupPosition, childPosition));
			
			nome.setText(clube.getNome());
			nomeCartola.setText(clube.getNome_cartola());

			// The stats block needs both getRanking() and getPontos() to be non-null. If either is
			// null, the whole block and the crest are cleared, since the figures read from both.
			if(clube.getRanking() != null && clube.getPontos() != null) {
				
				// Visibility is set back to VISIBLE each time, because a recycled view may have
				// had these hidden by an earlier club without data.
				rodada.setVisibility(View.VISIBLE);
				mes.setVisibility(View.VISIBLE);
				turno.setVisibility(View.VISIBLE);
				rankingCampeonato.setVisibility(View.VISIBLE);
				
				pontosRodada.setVisibility(View.VISIBLE);
				pontosMes.setVisibility(View.VISIBLE);
				pontosTurno.setVisibility(View.VISIBLE);
				pontosCampeonato.setVisibility(View.VISIBLE);
				
				ranking.setVisibility(View.VISIBLE);
				// ranking and pontos only have their visibility changed; their text is not set in
				// this method.
				pontos.setVisibility(View.VISIBLE);

				// Ranking figures go through formataStringNumericoSemVirgura and point figures
				// through formataStringNumerico. Only the rodada label comes from a string
				// resource; the others are literal text.
				rodada.setText(context.getString(R.string.rodada) +" "+ FuncoesBo.getInstance().formataStringNumericoSemVirgura(clube.getRanking().getRodada()));
				mes.setText("Mês: " + FuncoesBo.getInstance().formataStringNumericoSemVirgura(clube.getRanking().getMes()));
				turno.setText("Turno: " + FuncoesBo.getInstance().formataStringNumericoSemVirgura(clube.getRanking().getTurno()));
				rankingCampeonato.setText("Camp.: " + FuncoesBo.getInstance().formataStringNumericoSemVirgura(clube.getRanking().getCampeonato()));
				
				pontosRodada.setText(context.getString(R.string.rodada) +" "+ FuncoesBo.getInstance().formataStringNumerico(clube.getPontos().getRodada()));
				pontosMes.setText("Mês: " + FuncoesBo.getInstance().formataStringNumerico(clube.getPontos().getMes()));
				pontosTurno.setText("Turno: " + FuncoesBo.getInstance().formataStringNumerico(clube.getPontos().getTurno()));
				pontosCampeonato.setText("Camp.: " + FuncoesBo.getInstance().formataStringNumerico(clube.getPontos().getCampeonato()));
				
				/* Download da imagem */
				convertView.findViewById(R.id.imgClube).requestLayout();
				// The crest view gets a layout request, then is sized by densidade before its
				// image is loaded.
				FuncoesBo.getTamanhoImageView(densidade, (ImageView) convertView.findViewById(R.id.imgClube));
				// The crest URL comes straight from the club's getUrl_escudo_png().
				imageLoader.displayImage(clube.getUrl_escudo_png(), (ImageView) convertView.findViewById(R.id.imgClube));
			}else {
				
				rodada.setVisibility(View.GONE);
				mes.setVisibility(View.GONE);
				turno.setVisibility(View.GONE);
				rankingCampeonato.setVisibility(View.GONE);
				
				pontosRodada.setVisibility(View.GONE);
				pontosMes.setVisibility(View.GONE);
				pontosTurno.setVisibility(View.GONE);
				pontosCampeonato.setVisibility(View.GONE);
				
				ranking.setVisibility(View.GONE);
				pontos.setVisibility(View.GONE);

				// Cancelling the pending load and clearing the drawable keeps a crest still
				// downloading for an earlier club from landing on this row.
				imageLoader.cancelDisplayTask((ImageView) convertView.findViewById(R.id.imgClube));
				((ImageView) convertView.findViewById(R.id.imgClube)).setImageDrawable(null);
			}
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// All child rows are selectable.
		return true;
	}
}
