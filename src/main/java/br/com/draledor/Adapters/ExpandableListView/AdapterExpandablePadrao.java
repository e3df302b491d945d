/*
 * Feeds an ExpandableListView from a list of group objects and a map from each group to its child
 * list. Groups may be String or Integer, and children may be any of six model types. The view asks
 * getGroupCount and getChildrenCount first, then calls getGroupView and getChildView for each
 * visible row. getChild and getChildrenCount both resolve the group through getGroup before
 * looking it up in the map, so lstGrupos and lstItensGrupos must use equal keys. getChildView
 * picks a layout by the child's runtime type and fills it, sizing image views with densidade and
 * loading pictures through the shared imageLoader.
 */
package br.com.draledor.Adapters.ExpandableListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.Estatistica;
import br.com.draledor.Model.PontuacaoBolao;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AdapterExpandablePadrao extends BaseExpandableListAdapter {

	private final Context context;
    private final List<Object> lstGrupos;
    /**
     * Maps each group object from lstGrupos to its children. Lookups use the group's equals and
     * hashCode, so an Integer group 3 finds only an Integer key 3, never a String "3".
     */
    private final HashMap<Object, List<Object>> lstItensGrupos;
    /**
     * Read once in the constructor and passed to FuncoesBo.getTamanhoImageView for every image
     * view this adapter fills.
     */
    private final String densidade;
    private final ImageLoader imageLoader;
     
    /**
     * Both collections are kept as given, not copied, so later changes to them show after
     * notifyDataSetChanged is called.
     */
    public AdapterExpandablePadrao(Context context, List<Object> lstGrupos, HashMap<Object, List<Object>> lstItensGrupos) {
        // A null context falls back to MainActivity.getContext(), because every layout inflation
        // and string lookup below goes through this.context.
        this.context = context == null ? MainActivity.getContext() : context;
        this.lstGrupos = lstGrupos;
        this.lstItensGrupos = lstItensGrupos;
		this.densidade = FuncoesBo.getDensidade();
		this.imageLoader = FuncoesBo.imageDownloadPadrao();
    }
     
    @Override
    public int getGroupCount() {
    	
		// A null group list is treated as empty, so the list shows no rows instead of failing.
		if(this.lstGrupos != null)
        	return this.lstGrupos.size();
		return 0;
    }
     
    @Override
    public int getChildrenCount(int groupPosition) {
    	
		// A group with no entry in the map, or one mapped to null, counts as 0 children, so the
		// view never asks getChild for it.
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
    	
        // Assumes the group has a child list. Callers stay below getChildrenCount, which is 0 for
        // groups without one.
        return this.lstItensGrupos.get(this.getGroup(groupPosition)).get(childPosition);
    }
     
    @Override
    public long getGroupId(int groupPosition) {
    	
        // Ids are plain positions, not tied to the data, which matches hasStableIds returning
        // false.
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
		
		// Group rows all share one layout, so a recycled convertView is reused and only its two
		// texts are rewritten.
		if(convertView == null) {
			
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.grupo, null);
		}
		
		final TextView tvGrupo = (TextView) convertView.findViewById(R.id.tvGrupo);
		final TextView tvQtde = (TextView) convertView.findViewById(R.id.tvQtde);
		
		// Only String and Integer groups get text. For example, group "A" with 5 children shows
		// "A" and "5". A group of any other type leaves both TextViews as they were.
		if(this.getGroup(groupPosition) instanceof String) {
		
			tvGrupo.setText((String) this.getGroup(groupPosition));
			tvQtde.setText(String.valueOf(this.getChildrenCount(groupPosition)));
		}
		
		if(this.getGroup(groupPosition) instanceof Integer) {
		
			tvGrupo.setText(this.getGroup(groupPosition)+"");
			tvQtde.setText(String.valueOf(this.getChildrenCount(groupPosition)));
		}
		
		return convertView;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		// Each branch inflates a new layout and ignores convertView, because the row layout
		// depends on the child's type and a recycled view may come from another type's layout.
		if(this.getChild(groupPosition, childPosition) instanceof String) {
		
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_regra_bolao, null);
			
			final TextView txtRegra = (TextView)convertView.findViewById(R.id.txtRegra);
			txtRegra.setText((String) this.getChild(groupPosition, childPosition));
		}
		
		if(this.getChild(groupPosition, childPosition) instanceof PontuacaoBolao) {
		
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.itembolao, null);
			
			final PontuacaoBolao pontBol = (PontuacaoBolao) this.getChild(groupPosition, childPosition);
			
			final TextView txtEmail = (TextView)convertView.findViewById(R.id.txtEmail);
			txtEmail.setText(pontBol.getEmail());
			
			final TextView txtUsuario = (TextView)convertView.findViewById(R.id.txtUsuario);
			// The rank is the 1-based list position, so it reflects list order only; nothing here
			// sorts by score. childPosition 0 with user U gives "1 - U".
			txtUsuario.setText((childPosition+1) +" - "+ pontBol.getUsuario());
			
			final TextView txtPontuacao = (TextView)convertView.findViewById(R.id.txtPontuacao);
			txtPontuacao.setText(String.valueOf(pontBol.getPontucao()));
			
			FuncoesBo.getTamanhoImageView(densidade,(ImageView) convertView.findViewById(R.id.imgUsuario));
			// The picture URL comes from ServidoresEnderecos.IMAGENS with getIdTimefavorito(),
			// after the view is sized by densidade.
			imageLoader.displayImage(ServidoresEnderecos.IMAGENS(pontBol.getIdTimefavorito()), (ImageView) convertView.findViewById(R.id.imgUsuario));
		}
		
		if(this.getChild(groupPosition, childPosition) instanceof Campeonato) {
		
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.itemmenu, null);
			
			final Campeonato campeonato = (Campeonato) this.getChild(groupPosition, childPosition);
			
			final TextView txtNomeCampeonato = (TextView)convertView.findViewById(R.id.txtNomeCampeonato);
			final TextView txtNomeTemporada = (TextView)convertView.findViewById(R.id.txtNomeTemporada);
			final ImageView imgLogoCampeonato = (ImageView)convertView.findViewById(R.id.imgLogoCampeonato);
			
			txtNomeTemporada.setText(campeonato.getNomeTemporada());
			
			// Download da imagem
			FuncoesBo.getTamanhoImageView(densidade, imgLogoCampeonato);
			// The logo URL is SERVIDOR_IMAGENS followed by the championship id and ".png"; id 10
			// gives SERVIDOR_IMAGENS + "10.png".
			imageLoader.displayImage(ServidoresEnderecos.SERVIDOR_IMAGENS+campeonato.getIdCampeonato()+".png", imgLogoCampeonato);
			txtNomeCampeonato.setText(campeonato.getNome());
		}

		if(this.getChild(groupPosition, childPosition) instanceof Tabela) {
			
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.itemtabela, null);
			
			final Tabela tabela = (Tabela) this.getChild(groupPosition, childPosition);
			
			final TextView txtStatus = (TextView) convertView.findViewById(R.id.textView10);
			// Status, date line and time text all take context for their formatting. The date line
			// joins the date, the weekday name from FuncoesBo and the round with " - ".
			txtStatus.setText(tabela.getStatus(context));
			
			final TextView txtDataJogo = (TextView) convertView.findViewById(R.id.textView12);
			txtDataJogo.setText(tabela.getData()+" - "+FuncoesBo.getInstance().getDiaSemana(tabela.getDiaSemana(), context)+ " - " +tabela.getRodada());
		
			final TextView txtTempoJogo = (TextView) convertView.findViewById(R.id.textView13);
			// When the game time text equals the status text, "-" is shown so the same word does
			// not appear twice.
			txtTempoJogo.setText(tabela.getTempoJogo(context).equals(tabela.getStatus(context)) ? "-": tabela.getTempoJogo(context));
			
			final TextView txtPlacarHome = (TextView) convertView.findViewById(R.id.textView19);
			// Penalty scores appear only if either side's penalty count is above zero. With scores
			// 1 and 1 and penalties 4 and 3, the home text is "1 (4" and the away text is "3) 1".
			// Both penalty fields must parse as integers, or parseInt throws
			// NumberFormatException.
			txtPlacarHome.setText(Integer.parseInt(tabela.getPlacarPenaltisMandante()) <= 0 && Integer.parseInt(tabela.getPenaltEquipeVisitante()) <= 0 ? tabela.getPlacarMandante():tabela.getPlacarMandante() + " (" + tabela.getPlacarPenaltisMandante());
			
			final TextView txtPlacarAway = (TextView) convertView.findViewById(R.id.textView17);
			txtPlacarAway.setText(Integer.parseInt(tabela.getPlacarPenaltisMandante()) <= 0 && Integer.parseInt(tabela.getPenaltEquipeVisitante()) <= 0 ? tabela.getPlacarVisitante() : tabela.getPenaltEquipeVisitante() +") "+tabela.getPlacarVisitante());
			
			final TextView txtTeamHome = (TextView) convertView.findViewById(R.id.textView15);
			txtTeamHome.setText(tabela.getMandante());
			
			final TextView txtTeamAway = (TextView) convertView.findViewById(R.id.textView16);
			txtTeamAway.setText(tabela.getVisitante());
			
			// Standings text needs both positions; if either is null, both labels are hidden.
			// Position 3 with 20 points shows "3º 20 Pts".
			if(tabela.getPosicaoMandante() != null && tabela.getPosicaoVisitante() != null) {
				final TextView txtClassificacaoMandante = (TextView) convertView.findViewById(R.id.classificacaoMandante);
				txtClassificacaoMandante.setText(tabela.getPosicaoMandante()+ "º " + tabela.getPontosMandante() + " Pts");
				
				final TextView txtClassificacaoVisitante = (TextView) convertView.findViewById(R.id.classificacaoVisitante);
				txtClassificacaoVisitante.setText(tabela.getPosicaoVisitante()+ "º " + tabela.getPontosVisitante() + " Pts");    				
			}else {
				
				 convertView.findViewById(R.id.classificacaoMandante).setVisibility(View.GONE);
				 convertView.findViewById(R.id.classificacaoVisitante).setVisibility(View.GONE);
			}
			
			// The overall score label is made visible only when a value exists; otherwise the
			// freshly inflated layout's own visibility applies.
			if(tabela.getPlacarGeral() != null) {
				convertView.findViewById(R.id.textView22).setVisibility(View.VISIBLE);
				final TextView txtPlacarGeral = (TextView) convertView.findViewById(R.id.textView22);
				txtPlacarGeral.setText(tabela.getPlacarGeral());
			}
				
				// Download das imagens
				FuncoesBo.getTamanhoImageView(densidade,(ImageView) convertView.findViewById(R.id.imageView9));
				FuncoesBo.getTamanhoImageView(densidade,(ImageView) convertView.findViewById(R.id.imageView8));    		
				// Home and away crests load by team id into imageView9 and imageView8
				// respectively, after both are sized.
				imageLoader.displayImage(ServidoresEnderecos.IMAGENS(tabela.getN_HomeTeamID()), (ImageView) convertView.findViewById(R.id.imageView9));
				imageLoader.displayImage(ServidoresEnderecos.IMAGENS(tabela.getN_AwayTeamID()), (ImageView) convertView.findViewById(R.id.imageView8));			
		}
		
		if(this.getChild(groupPosition, childPosition) instanceof Estatistica) {
			
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_estatistica, null);
			
			final Estatistica estatistica = (Estatistica) this.getChild(groupPosition, childPosition);

				final TextView txtDado = (TextView) convertView.findViewById(R.id.txtDado);
				// Estatistica rows show getDado and getValor as plain text with no formatting.
				txtDado.setText(estatistica.getDado());
				
				final TextView txtValor = (TextView) convertView.findViewById(R.id.txtValor);
				txtValor.setText(estatistica.getValor());
		}
		
		if(this.getChild(groupPosition, childPosition) instanceof Atleta) {
		
			LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.itemdestaque, null);
			
			final Atleta jogador = (Atleta) this.getChild(groupPosition, childPosition);
			
			// Download da imagem
			FuncoesBo.getTamanhoImageView(densidade, (ImageView) convertView.findViewById(R.id.imgJogador));
			// The player picture URL comes from ServidoresEnderecos.IMAGENS_ATLETAS with the
			// athlete id.
			imageLoader.displayImage(ServidoresEnderecos.IMAGENS_ATLETAS(jogador.getAtleta_id()), (ImageView) convertView.findViewById(R.id.imgJogador));

			// Dados basicos
			((TextView) convertView.findViewById(R.id.apelido)).setText(jogador.getApelido());
			
			// The age shown is the dataDiff between birth date and now, divided by 365; without a
			// birth date only the label is shown. Further down, a null market value or preferred
			// foot leaves an empty value after its label.
			if(jogador.getDataNascimento() != null) {
				((TextView) convertView.findViewById(R.id.nome)).setText(context.getString(R.string.data_nascimento) + ": "+ FuncoesBo.formataDate(jogador.getDataNascimento())+ " "+context.getString(R.string.idade)+": " +FuncoesBo.dataDiff(jogador.getDataNascimento(),new Date())/365);
			}else {
				((TextView) convertView.findViewById(R.id.nome)).setText(context.getString(R.string.data_nascimento) + ": ");
			}
			
			((TextView) convertView.findViewById(R.id.posicao)).setText(context.getString(R.string.posicao) + " " + jogador.getPosicao());
			((TextView) convertView.findViewById(R.id.classificacao)).setText(jogador.getNumeroCamisa());
			((TextView) convertView.findViewById(R.id.precoEditorial)).setText(context.getString(R.string.valor_de_mercado)+ ": " + (jogador.getValorMercado() == null ? "" : FuncoesBo.formataStringNumerico(jogador.getValorMercado())));
			((TextView) convertView.findViewById(R.id.escalacoes)).setText(context.getString(R.string.pe_preferido) + ": " + (jogador.getPePreferido() != null ? jogador.getPePreferido() :""));
		}

		// If the child matched none of the six types, the convertView passed in is returned
		// unchanged.
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// Every child row is selectable, so the list's child click listener receives taps on them.
		return true;
	}
}
