/*
 * Converts date strings between the displayed dd/MM/yyyy form and the stored yyyyMMdd form, builds
 * the current date, the current month's first and last day, and a date from day, month and year,
 * all as text. It also formats money in the default locale and shows a simple alert dialog. It
 * flips the sign of a movement value by reading its type from the tipo_movimento table, and it
 * loads a Drawable from a web address. The only shared state is the cursor field, which only
 * ValorMovimentoAjustado uses.
 */
package br.com.draledor.Funcoes;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Funcoes diversas sobre datas e interface do app
 */
public class Funcoes {
	/**
	 * Holds the cursor opened by ValorMovimentoAjustado, which closes it before returning.
	 */
	private Cursor cursor;
	
	public void showMessage(String msg, Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("    Atencao");
		builder.setMessage(msg);
		// A null listener means OK only dismisses the dialog.
		builder.setNeutralButton("OK", null);
		builder.show();
	}

	/** Converte a data para somente numeros, no formato aaaammdd */
	public String DataGravar(String data) {
		// Removes slashes and hyphens first, so "dd/MM/yyyy" becomes "ddMMyyyy", which the
		// substrings then reorder into "yyyyMMdd". The input needs at least 8 characters after
		// stripping, or substring throws.
		data = data.replaceAll("[/-]", "");
		data = data.trim();
		data = data.substring(4, 8) + data.substring(2, 4)
				+ data.substring(0, 2);
		return data;
	}

	/** Deixa a data no padrao para mostrar no app */
	public String dataMostrar(String data) {
		if (data != null && !data.equals("")) {
			// Reverses DataGravar: "yyyyMMdd" becomes "dd-MM-yyyy", with hyphens rather than
			// slashes. Non-empty input shorter than 8 characters throws.
			data = data.substring(6, 8) + "-" + data.substring(4, 6) + "-"
					+ data.substring(0, 4);
		} else {
			data = "Data Invalida";
		}
		return data;
	}

	public static String diaAtual() {
		String data_atual = new SimpleDateFormat("dd/MM/yyyy",
                Locale.getDefault()).format(Calendar.getInstance().getTime());
		return data_atual;
	}

	public String diaAtualSegundos() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
				.format(Calendar.getInstance().getTime());
	}

	public String PrimeiroDiaMesCorrente() {
		String primeiroDia = "";

		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date calculado = null;

		Calendar calendarioDia1 = Calendar.getInstance();

		// Keeps the current year, month and time of day and moves only the day to the month's
		// first day; only the date part is printed.
		int dia1 = calendarioDia1.getActualMinimum(Calendar.DAY_OF_MONTH);
		int mes1 = calendarioDia1.get(Calendar.MONTH);
		int ano1 = calendarioDia1.get(Calendar.YEAR);

		calendarioDia1.set(ano1, mes1, dia1);
		calculado = calendarioDia1.getTime();

		primeiroDia = dateFormat.format(calculado);

		return primeiroDia;
	}

	public String UltimoDiaMesCorrente() {
		String ultimoDia = "";

		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date calculado = null;

		Calendar calendarioDia1 = Calendar.getInstance();

		// The actual maximum follows the month and leap year, so February gives 29 in a leap year
		// and 28 otherwise.
		int dia1 = calendarioDia1.getActualMaximum(Calendar.DAY_OF_MONTH);
		int mes1 = calendarioDia1.get(Calendar.MONTH);
		int ano1 = calendarioDia1.get(Calendar.YEAR);

		calendarioDia1.set(ano1, mes1, dia1);
		calculado = calendarioDia1.getTime();

		ultimoDia = dateFormat.format(calculado);

		return ultimoDia;

	}

	public String dataFormata(int dia, int mes, int ano) {
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date calculado = null;

		Calendar calendario = Calendar.getInstance();
		calculado = calendario.getTime();

		// The day is set to 1 before the year and month so that a large current day cannot roll
		// over. On the 31st, switching to a 30-day month would otherwise move into the next month.
		// The month is zero-based, so 0 means January, and Date.setYear counts from 1900.
		calculado.setDate(1);
		calculado.setYear(ano - 1900);
		calculado.setMonth(mes);
		calculado.setDate(dia);

		return dateFormat.format(calculado);
	}

	public String FormataDoubleMoeda(Double double1) {
		String stringformatada = "";
		// The currency symbol and separators come from the device's default locale.
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		stringformatada = nf.format(double1);

		return stringformatada;

	}

	/** Inverte o sinal do valor quando o tipo de movimento e DEBITO */
	public Double ValorMovimentoAjustado(Double valor, Long idTipo, SQLiteDatabase db) {
		// Reads the first matching row and compares its second column with "DEBITO"; for example,
		// 50.0 becomes -50.0. If no row matches, or the type differs, the value comes back
		// unchanged. The finally block closes the cursor even if reading fails.
		cursor = db.rawQuery("select * from tipo_movimento where id =" + idTipo,
				null);

		try {
			if (cursor.moveToNext() && cursor.getString(1).equals("DEBITO")) {
				valor = valor * -1;
			}
		} finally {
			cursor.close();
		}
		return valor;

	}

	public Drawable getImagem(String endereco) throws Exception {
		URL url;
		// An address with no "http:" or "https:" in it, such as one beginning with "//", gets
		// "http:" put in front.
		if(!endereco.contains("http:") && !endereco.contains("https:") ){
			url = new URL("http:" + endereco);
		}else{
			url = new URL(endereco);
		}

		// Casts whatever URL.getContent returns to a stream and closes it after decoding.
		InputStream content = (InputStream) getObjeto(url);
		try {
			TypedValue value = new TypedValue();
			// With the default density and null Resources, the image is decoded without density
			// scaling.
			value.density = TypedValue.DENSITY_DEFAULT;
			return Drawable.createFromResourceStream(null, value, content, "icon");
		} finally {
			content.close();
		}
	}

	private Object getObjeto(URL url) throws IOException {
		return url.getContent();
	}

	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		// Lines are joined with no separator, so line breaks are lost.
		while ((line = bufferedReader.readLine()) != null) {
			result += line;
		}
		/* Close Stream */
		inputStream.close();
		return result;
	}

}
