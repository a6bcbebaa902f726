/*
 * Looks up a beneficiary by NIS, merges the monthly payments with the installment data into one
 * JSON result, and shows it as a list grouped by year, with a native ad shown while no result is
 * on screen. A search shows the blocking progress dialog and starts a fresh Session, whose KeyTask
 * must run before AuthTask and BenefitTask because it sets the cookie they send. SearchTask takes
 * the NIS plus the optional benefit JSON, fetches the payment list from the backend, and combines
 * both into an object with "beneficiario", optional "comunicado" and "saques". showBenefit turns
 * that object into adapter rows, dismisses the dialog and swaps the form for the list. The
 * companion helpers do the JSON checks, the grouping of installments and the search for a
 * municipality and state.
 */
package com.brinovan.beneficiobolsafamilia2019.ui.home

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.HomeSectionAdapter
import app.fetch.JsonUtilsKt
import app.home.NisCipherHandler
import app.home.SearchListener
import app.model.ExtraItem
import app.model.ExtrasGroup

import com.brinovan.beneficiobolsafamilia2019.MainActivity
import com.brinovan.beneficiobolsafamilia2019.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class HomeFragment : Fragment() {

    /**
     * The ad currently on screen; it is kept so it can be destroyed when a newer ad replaces it or
     * when the fragment is destroyed.
     */
    private var nativeAd: UnifiedNativeAd? = null
    private lateinit var editTextNis: TextInputEditText
    /**
     * Non-cancelable progress dialog built in onCreateView; search shows it, and showBenefit
     * dismisses it on both success and error.
     */
    lateinit var dialog: AlertDialog
    private lateinit var linearLayoutFrm: LinearLayout
    private lateinit var linearLayoutList: LinearLayout
    private lateinit var textViewBeneficiario: TextView
    private lateinit var textViewDataAtualizacao: TextView
    /**
     * Set in onCreateView; this fragment reads the "data", "nis" and "date" keys from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    private lateinit var imageButtonInfo: ImageButton
    private lateinit var adapter: HomeSectionAdapter
    /**
     * Kept hidden until an ad has loaded, so a failed load leaves no empty space.
     */
    private lateinit var ad_frame: FrameLayout

    override fun onDestroy() {
        super.onDestroy()
        // Frees the last native ad, which populateAdView stored in nativeAd.
        nativeAd?.destroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun loadAd() {

        try {

            val context = activity
            // The builder uses the activity as its context, so calling this while detached fails;
            // the catch below swallows that and any other setup error.
            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
            // The ad can arrive after the fragment has left its activity; isAdded keeps the code
            // from inflating views or touching ad_frame in that case.
            builder.forUnifiedNativeAd { unifiedNativeAd ->
                // OnUnifiedNativeAdLoadedListener implementation.
                if (isAdded) {
                    val inflater = layoutInflater
                    val adView = inflater
                        .inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
                    // Binding happens before the view is attached; removeAllViews then makes sure
                    // the frame holds only the newest ad.
                    populateAdView(this, unifiedNativeAd, adView)
                    ad_frame.removeAllViews()
                    ad_frame.addView(adView)
                }
            }
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            // Hidden before the request; only onAdLoaded makes it visible, so on failure it stays
            // hidden.
            ad_frame.visibility = View.GONE
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                }

                override fun onAdLoaded() {
                    ad_frame.visibility = View.VISIBLE
                }
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (e: Exception) {
        }

    }

    /**
     * Needs the views and the dialog from onCreateView. Input shorter than 11 characters is
     * rejected with a dialog before any network work starts.
     */
    private fun search(nis: String) {

        if (nis == "" || nis.length < 11) {
            showDialog("Atenção", "Por favor, informe um NIS válido.")
            return
        }

        // Shown before the async work starts; the success path and each error path must dismiss
        // it, because the user cannot cancel it.
        this.dialog.show()

        // Takes the bank's benefit JSON, which may be null, and runs SearchTask with it; on
        // success it shows the merged result with show=true, otherwise it dismisses the progress
        // dialog on the UI thread and shows the error message.
        val onBenefit: (JSONObject?) -> Unit = { json ->
            json.toString()
            SearchTask { res ->
                if (res.success) {
                    showBenefit(res.data!!, true)
                } else {
                    requireActivity().runOnUiThread {
                        dialog.dismiss()
                        val message = res.message
                        showDialog("Erro ao tentar buscar", message)
                    }
                }
            }
                .execute(NisRequest(nis, json))
        }

        // Each search gets its own Session, so the cookie set by KeyTask belongs to this search
        // only.
        val session = Session()
        session.KeyTask(NisCipherHandler(session, SearchListener(this, nis), nis)).execute()

    }

    /**
     * Input for SearchTask: the NIS typed by the user and the optional benefit JSON, which carries
     * "dados.parcelas" and "dados.beneficio.comunicado".
     */
    inner class NisRequest(val nis: String, val json: JSONObject?)

    /**
     * Outcome of SearchTask: when success is true, data holds the merged object; otherwise message
     * holds the text to show and data is null.
     */
    inner class SearchResult(@JvmField val success: Boolean,
                             @JvmField val message: String,
                             @JvmField val data: JSONObject?)

    /**
     * Runs the backend request and the merge off the main thread, then hands the SearchResult to
     * the callback on the main thread.
     */
    inner class SearchTask(private val callback: (SearchResult) -> Unit) :
        AsyncTask<NisRequest, Void?, SearchResult>() {
        /**
         * Only the first NisRequest is used. Every exception, whether network, JSON or substring,
         * ends in the same internet-error result, so callers see just the two failure messages.
         */
        override fun doInBackground(vararg data: NisRequest): SearchResult {

            val request = data[0]
            val nis = request.nis
            val json = request.json

            try {

                //PARAMETROS
                val vUrl = System.getProperty("backend.url", "https://203.0.113.10") + "/brinovan/index.php?nis=${URLEncoder.encode(nis, "UTF-8")}"

                //EXECUTA TAREFA ASSINCRONA
                val url = URL(vUrl)
                // readBytes loads the whole response body into memory before it is decoded as
                // UTF-8.
                var response: String = String(url.readBytes(), Charsets.UTF_8)

                //SE CONEXAO FALHA, INTERROMPE BUSCA
                if (!response.isJson()) {
                    val message = getString(R.string.error_internet)
                    return SearchResult(false, message, null)
                }

                //SE NAO ENCONTROU NENHUM BENEFICIARIO COM O NIS INFORMADO, ABORTA BUSCA
                if (!isBeneficiaryResponse(response)) {
                    val message = getString(R.string.error_nis_nao_encontrado)
                    return SearchResult(false, message, null)
                }

                //COMBINA O ARRAY DE  BeneficiarioBrinoVan COM O ARRAY DE PARCELAS
                val jsonResult = JSONArray(response)
                var arrayBenefit = JSONArray()
                var comunicado: String = ""
                // Index 0 is the state and index 1 the municipality, taken from the first item
                // that has both; both stay null when no item has both.
                var municipioUf = findMunicipioUf(jsonResult)
                val uf = municipioUf?.get(0)
                val municipio = municipioUf?.get(1)

                // The benefit JSON may be missing, or it may be the shape BenefitTask builds from
                // an error message, which holds only "dados.beneficio.comunicado" and no
                // installments.
                if (json != null && json.has("dados")) {

                    if (json.getJSONObject("dados").has("beneficio") && json.getJSONObject("dados")
                            .getJSONObject("beneficio").has("comunicado")
                    ) {
                        comunicado =
                            json.getJSONObject("dados").getJSONObject("beneficio").getString("comunicado")
                    }

                    if (json.getJSONObject("dados").has("parcelas")) {
                        val parcelas =
                            json.getJSONObject("dados").getJSONArray("parcelas")
                        // arrayBenefit starts with one entry per installment month, so the loop
                        // below merges the backend months into these entries instead of
                        // duplicating them.
                        arrayBenefit = buildInstallments(parcelas, uf, municipio)
                    }

                }

                // Receives the first "nome" found; later names only fill it while it is still
                // empty.
                var beneficiario: String = ""
                for (i in 0 until jsonResult.length()) {

                    val item = jsonResult.getJSONObject(i)

                    val mesFolha = item.getString("mesReferencia")
                    var saque = mesFolha.replace("/", "")
                    // Turns "MM/YYYY" into "YYYYMM"; for example "03/2019" becomes "032019" and
                    // then "201903". A value shorter than six characters after the slash is
                    // removed throws, which is caught as an internet error.
                    saque = saque.substring(2, 6) + saque.substring(0, 2)

                    if (item.has("beneficiarioBrinoVan") && item.getJSONObject("beneficiarioBrinoVan").has(
                            "nome"
                        )
                    ) {
                        val beneficiarioAux = item.getJSONObject("beneficiarioBrinoVan").getString("nome")
                        if(beneficiario == ""){
                            beneficiario = beneficiarioAux
                        }
                    }

                    // Case-insensitive match on "mesReferencia" against the entries so far,
                    // including those added earlier in this same loop, so a repeated month only
                    // updates location.
                    var found = -1
                    for (j in 0 until arrayBenefit.length()) {
                        if (arrayBenefit.getJSONObject(j).getString("mesReferencia").equals(mesFolha, true)) {
                            found = j
                            break
                        }
                    }

                    // When the month already exists, only municipio and uf are overwritten; the
                    // installment's summed valor and its extras are kept.
                    if (found > -1) {
                        if (item.has("municipio")) {
                            arrayBenefit.getJSONObject(found).put("municipio", item.getString("municipio"))
                        }
                        if (item.has("uf")) {
                            arrayBenefit.getJSONObject(found).put("uf", item.getString("uf"))
                        }
                    } else {
                        val currentObj = JSONObject()
                        currentObj.put("mesFolha", item.getString("mesFolha"))
                        currentObj.put("mesReferencia", item.getString("mesReferencia"))
                        currentObj.put("valor", item.getString("valor"))
                        // Items without their own location fall back to the pair found by
                        // findMunicipioUf.
                        currentObj.put("municipio", item.optString("municipio", municipio))
                        currentObj.put("uf", item.optString("uf", uf))
                        arrayBenefit.put(currentObj)
                    }
                }

                // Empty comunicado and beneficiario are left out, so showBenefit's has() checks
                // treat them as absent.
                val jsonFinal = JSONObject()
                if (comunicado != "") {
                    jsonFinal.put("comunicado", comunicado)
                }
                if (beneficiario != "") {
                    jsonFinal.put("beneficiario", beneficiario)
                }
                jsonFinal.put("saques", arrayBenefit)

                return SearchResult(true, "", jsonFinal)

            } catch (e: Exception) {
                val message = getString(R.string.error_internet)
                return SearchResult(false, message, null)
            }
        }

        /**
         * Runs on the main thread; the callback gets the result exactly as doInBackground returned
         * it.
         */
        override fun onPostExecute(result: SearchResult) {
            callback.invoke(result)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_menu, menu)
        // Menu items only appear after showBenefit calls setHasOptionsMenu(true).
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Builds the views, the progress dialog and the empty adapter. It then either restores a saved
     * result or loads an ad; the two never happen together.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        editTextNis = root.findViewById(R.id.editTextNis)
        linearLayoutFrm = root.findViewById(R.id.linearLayoutFrm)
        linearLayoutList = root.findViewById(R.id.linearLayoutList)
        textViewBeneficiario = root.findViewById(R.id.textViewBeneficiario)
        textViewDataAtualizacao = root.findViewById(R.id.textViewDataAtualizacao)
        imageButtonInfo = root.findViewById(R.id.imageButtonInfo)
        ad_frame = root.findViewById(R.id.ad_frame)
        // Crashes if the fragment has no activity, since the preferences file is needed before
        // anything is shown.
        sharedPreferences =
            activity!!.getSharedPreferences("shared_user_data_new", Context.MODE_PRIVATE)
        dialog = AlertDialog.Builder(
            ContextThemeWrapper(
                activity, R.style.myDialog
            )
        )
            .setView(R.layout.custom_layout_dialog_progress)
            .setCancelable(false)
            .create()
        // Starts empty; showBenefit later replaces its items as a whole.
        adapter = HomeSectionAdapter(
            activity!!.applicationContext,
            ArrayList()
        )
        (root.findViewById<View>(R.id.recyclerView) as RecyclerView).setAdapter(adapter)
        (root.findViewById<View>(R.id.recyclerView) as RecyclerView).setLayoutManager(
            LinearLayoutManager(
                activity!!.applicationContext
            )
        )
        root.findViewById<Button>(R.id.buttonBuscar)
            .setOnClickListener { v: View? -> search(editTextNis!!.text.toString()) }
        if (sharedPreferences.contains("data")) {
            // A null stored value returns the bare view and skips loadAd as well.
            val data = sharedPreferences.getString("data", "") ?: return root
            // A saved result is only shown when it has a beneficiary and at least one withdrawal
            val valid = data.isJson() && try {
                val saved = JSONObject(data)
                saved.getString("beneficiario") != "" && saved.getJSONArray("saques").length() > 0
            } catch (e: Exception) {
                false
            }
            // A restored result is shown with show=false and skips the ad; any invalid or
            // incomplete saved data falls through to loadAd.
            if (valid && data.isJson()) {
                showBenefit(JSONObject(data), false)
                return root
            }
        }
        loadAd()
        return root
    }

    /**
     * "update" repeats the search with the stored NIS; "clear" hides the menu and brings the form
     * back. It always returns false, so the event is not marked as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.update) {
            if (sharedPreferences.contains("nis")) {
                val nis = sharedPreferences.getString("nis", "")
                nis?.let { search(it) }
            }
        }
        if (id == R.id.clear) {
            setHasOptionsMenu(false)
            linearLayoutFrm!!.visibility = View.VISIBLE
            linearLayoutList!!.visibility = View.GONE
        }
        return false
    }

    /**
     * Shows a non-cancelable message dialog whose OK button just closes it; it uses the same
     * dialog theme as the progress dialog.
     */
    fun showDialog(title: String, message: String) {
        val b: AlertDialog.Builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.myDialog))
        b.setTitle(title)
        b.setMessage(message)
        b.setCancelable(false)
        b.setPositiveButton("OK", null)
        b.show()
    }

    /**
     * Turns the merged object into adapter rows: a type-0 year header whenever the year changes,
     * then a type-1 row per withdrawal. It can be called from any thread because every view change
     * is posted with runOnUiThread. A missing "saques", "mesFolha" or "valor", or a malformed
     * extra, takes the catch path, which dismisses the dialog and shows an error.
     */
    fun showBenefit(object0: JSONObject, show: Boolean) {
        try {

            val saques = object0.getJSONArray("saques")
            val data = ArrayList<ExtrasGroup>()
            var mesFolhaControl = ""
            var comunicado = ""
            var beneficiario = ""

            if (object0.has("comunicado")) {
                comunicado = object0.getString("comunicado")
            }
            if (object0.has("beneficiario")) {
                beneficiario = object0.getString("beneficiario")
            }

            for (i in 0 until saques.length()) {
                val objAux = saques.getJSONObject(i)
                val mesFolha = objAux.getString("mesFolha").toString()
                // optString gives "" for a missing key, so the row label can read " - ".
                val municipio = objAux.optString("municipio")
                val uf = objAux.optString("uf")
                val valor = objAux.getString("valor").toString()
                var arrarExtras = JSONArray()
                if (objAux.has("extras")) {
                    arrarExtras = objAux.getJSONArray("extras")
                }
                val items = ArrayList<ExtraItem>()
                // Reads the year from "MM/YYYY"; for example "03/2019" gives "2019". Headers are
                // only added when the year differs from the previous row, so unsorted input such
                // as 2019, 2020, 2019 produces three headers.
                val ano = mesFolha.substring(3, 7)
                if (!ano.equals(mesFolhaControl, ignoreCase = true)) {
                    data.add(ExtrasGroup(0, ano, null, null, null))
                    mesFolhaControl = ano
                }
                // Extras exist only on entries built by buildInstallments, whose items are the raw
                // installments; each one needs canal, descricao, situacao, dataCalendarioPgto and
                // valor, or getString throws.
                if (arrarExtras.length() > 0) {
                    for (j in 0 until arrarExtras.length()) {
                        val objItem = arrarExtras.getJSONObject(j)
                        items.add(
                            ExtraItem(
                                objItem.getString("canal"),
                                objItem.getString("descricao"),
                                objItem.getString("situacao"),
                                objItem.getString("dataCalendarioPgto"),
                                objItem.getString("valor")
                            )
                        )
                    }
                }
                data.add(ExtrasGroup(1, mesFolha, "$municipio - $uf", valor, items))
            }
            // Every view change is made here, after the list was built off to the side, so the
            // adapter is only ever replaced whole.
            activity!!.runOnUiThread {
                adapter.items = data
                adapter.notifyDataSetChanged()
                setHasOptionsMenu(true)
                // The info button is only shown, and its listener only set, when there is a notice
                // to display.
                if (comunicado != "") {
                    imageButtonInfo.visibility = View.VISIBLE
                    imageButtonInfo.setOnClickListener { v: View? ->
                        val b: AlertDialog.Builder = AlertDialog.Builder(activity!!)
                        b.setTitle(R.string.dialog_comunicado_title)
                        b.setMessage(comunicado)
                        b.setPositiveButton("OK", null)
                        b.show()
                    }
                } else {
                    imageButtonInfo.visibility = View.GONE
                }
                // Only fresh searches call the activity; restoring a saved result in onCreateView
                // passes false.
                if (show) {
                    (activity as MainActivity).onBenefitLoaded(1L, false)
                }
                textViewBeneficiario.text = beneficiario
                // Because of the "" default, the label is set even when no date was ever stored.
                val date = sharedPreferences.getString("date", "")
                if (date != null) {
                    textViewDataAtualizacao.text = getString(R.string.ultima_atualizacao, date)
                }
                dialog.dismiss()
                linearLayoutFrm.visibility = View.GONE
                linearLayoutList.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
            activity!!.runOnUiThread {
                dialog.dismiss()
                val message = getString(R.string.error_internet)
                showDialog("Erro ao tentar buscar", message)
            }
        }
    }

    /**
     * Hands the new ad to the fragment only after destroying the one it held. It then binds each
     * asset, hiding views whose asset is null, and passes the ad to the view last, once all asset
     * views are registered. Any exception is caught and ignored.
     */
    private fun populateAdView(
        fragment: HomeFragment,
        unifiedNativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {

        try {

            val nativeAd = fragment.nativeAd
            if (nativeAd != null) {
                nativeAd.destroy()
            }
            fragment.nativeAd = unifiedNativeAd
            adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))
            adView.setPriceView(adView.findViewById(R.id.ad_price))
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
            adView.setStoreView(adView.findViewById(R.id.ad_store))
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))
            (adView.headlineView as TextView).text = unifiedNativeAd.headline
            adView.mediaView.setMediaContent(unifiedNativeAd.mediaContent)
            if (unifiedNativeAd.body == null) {
                // INVISIBLE keeps the view's space in the layout; the icon alone uses GONE and
                // collapses.
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = unifiedNativeAd.body
            }
            if (unifiedNativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    unifiedNativeAd.icon.drawable
                )
                adView.iconView.visibility = View.VISIBLE
            }
            if (unifiedNativeAd.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = unifiedNativeAd.price
            }
            if (unifiedNativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = unifiedNativeAd.store
            }
            if (unifiedNativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            if (unifiedNativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }
            adView.setNativeAd(unifiedNativeAd)

        } catch (e: Exception) {
        }

    }

    /**
     * Holds the cookie that links the three requests. KeyTask must finish before AuthTask or
     * BenefitTask runs: reading the cookie while it is unset throws, and that is caught as a
     * failure.
     */
    class Session {

        /**
         * Set only by KeyTask, from the first Set-Cookie header of the key response.
         */
        lateinit var cookie: String

        /**
         * Fetches a key with a GET request and stores the session cookie. The callback receives
         * the string from "dados", or null on a non-200 status, a missing cookie header, a parse
         * error or a missing "dados".
         */
        inner class KeyTask(private val callback: (String?) -> Unit) :
            AsyncTask<String, Void?, String?>() {
            override fun doInBackground(vararg urls: String): String? {

                //PARAMETROS
                val vUrl =
                    System.getProperty("bank.url", "https://app.brinovan.mobilidade.caixa.gov.br/appBrinoVanMF") + "/invoke?adapter=AuthAdapter&procedure=getKey&compressResponse&parameters=[]&isAjaxRequest=true&x=0.45974831064085575"

                try {

                    //CONFIGURAÇÕES DA CONEXÃO
                    val url = URL(vUrl)
                    val con = url.openConnection() as HttpURLConnection
                    con.responseCode

                    //SE CONEXAO FALHA, INTERROMPE BUSCA
                    if (con.responseCode != 200) {
                        con.disconnect()
                        return null
                    }

                    //COLETA O COOKIE DA CONEXAO
                    cookie = con.headerFields["Set-Cookie"]!![0]

                    BufferedReader(InputStreamReader(con.inputStream)).use { `in` ->
                        var inputLine: String?
                        val response = StringBuffer()
                        // Lines are joined without separators, which does not matter for JSON
                        // parsing.
                        while (`in`.readLine().also { inputLine = it } != null) {
                            response.append(inputLine)
                        }
                        `in`.close()
                        // Removes the comment wrapper around the body so it can be parsed as a
                        // plain JSON object.
                        val secure = response.toString()
                            .replace("/*-secure-", "")
                            .replace("*/", "")

                        //RETORNA SECURITY KEY DA REQUISICAO COM NOVO COOKIE
                        return JSONObject(secure).run {
                            if (has("dados")) {
                                getString("dados")
                            } else {
                                null
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.message
                }

                return null
            }

            override fun onPostExecute(result: String?) {
                callback.invoke(result)
            }
        }

        /**
         * Sends the key, message and NIS, and reports only whether the status was 200; the body is
         * never read. The arguments must be given in exactly the order key, message, nis.
         */
        inner class AuthTask(private val callback: (Boolean) -> Unit) :
            AsyncTask<String, Void?, Boolean>() {
            override fun doInBackground(vararg data: String): Boolean {
                //PARAMETROS
                val key = data[0]
                val message = data[1]
                val nis = data[2]
                val vUrl =
                    System.getProperty("bank.url", "https://app.brinovan.mobilidade.caixa.gov.br/appBrinoVanMF") + "/invoke?adapter=AuthAdapter&procedure=submitAuthentication&compressResponse&parameters=[{%22key%22:%22" + key + "%22,%22message%22:%22" + message + "%22,%22nis%22:%22" + nis + "%22}]&__wl_deviceCtx=A6pwU-0699hhtBAA&isAjaxRequest=true&x=0.45974831064085575"
                try {
                    //CONFIGURAÇÕES DA CONEXÃO
                    val url = URL(vUrl)
                    val con = url.openConnection() as HttpURLConnection
                    // Sends back the cookie that KeyTask stored, which ties this call to the same
                    // session.
                    con.setRequestProperty("cookie", cookie)
                    con.connect()
                    con.responseCode

                    //SE CONEXAO FALHA, INTERROMPE BUSCA
                    return con.responseCode == 200
                } catch (e: Exception) {
                    e.message
                    return false
                }
            }

            override fun onPostExecute(result: Boolean) {
                callback.invoke(result)
            }
        }

        /**
         * Fetches the benefit data with the session cookie. The callback receives the parsed
         * object only when statusCode is "200" and "dados.parcelas" is non-empty, a synthetic
         * object holding an error message, or null.
         */
        inner class BenefitTask(private val callback: (JSONObject?) -> Unit) :
            AsyncTask<String, Void?, JSONObject?>() {

            override fun doInBackground(vararg urls: String): JSONObject? {
                //PARAMETROS
                val vUrl =
                    System.getProperty("bank.url", "https://app.brinovan.mobilidade.caixa.gov.br/appBrinoVanMF") + "/invoke?adapter=BeneficioAdapter&procedure=getBeneficio&compressResponse&parameters=[]&__wl_deviceCtx=AdG4Hmhk3hn5pBAA&isAjaxRequest=true&x=0.5559929690712ff"
                try {
                    //CONFIGURAÇÕES DA CONEXÃO
                    val url = URL(vUrl)
                    val con = url.openConnection() as HttpURLConnection
                    con.setRequestProperty("cookie", cookie)
                    con.connect()
                    con.responseCode

                    //SE CONEXAO FALHA, INTERROMPE BUSCA
                    if (con.responseCode != 200) {
                        con.disconnect()
                        return null
                    }

                    BufferedReader(InputStreamReader(con.inputStream)).use { `in` ->
                        var inputLine: String?
                        val response = java.lang.StringBuffer()
                        while (`in`.readLine().also { inputLine = it } != null) {
                            response.append(inputLine)
                        }
                        `in`.close()

                        // Removes the same comment wrapper as KeyTask before parsing.
                        val mJSONString = response.toString()
                            .replace("/*-secure-", "")
                            .replace("*/", "")

                        var valid = false
                        if (mJSONString.isJson()) {
                            val jsonObject = JSONObject(mJSONString)
                            // An error with a "mensagem" is wrapped as
                            // {"dados":{"beneficio":{"comunicado":msg}}}. SearchTask reads that
                            // path, so the message is shown as a notice alongside the backend
                            // months.
                            if (JSONObject(mJSONString).has("error") && !JSONObject(mJSONString).isNull("error")) {
                                if (JSONObject(mJSONString).getJSONObject("error").hasValue("mensagem")) {
                                    val msgError = JSONObject(mJSONString).getJSONObject("error")
                                        .getString("mensagem")
                                    val dataJ = JSONObject()
                                    dataJ.put("comunicado", msgError)
                                    val beneficio = JSONObject()
                                    beneficio.put("beneficio", dataJ)
                                    val dJ = JSONObject()
                                    dJ.put("dados", beneficio)
                                    return dJ
                                }
                            }
                            // statusCode is compared as a string, so the success value must be
                            // exactly "200".
                            if (JSONObject(mJSONString).has("statusCode")
                                && JSONObject(mJSONString).getString("statusCode") == "200"
                            ) {
                                if (JSONObject(mJSONString).has("dados")
                                    && JSONObject(mJSONString).getJSONObject("dados")
                                        .has("parcelas")
                                ) {
                                    val parcelasQty = JSONObject(mJSONString)
                                        .getJSONObject("dados")
                                        .getJSONArray("parcelas").length()
                                    if (parcelasQty > 0) {
                                        valid = true
                                    }
                                }
                            }
                        }
                        // Any body that fails the checks above, including one that is not JSON,
                        // becomes null.
                        return if (valid) {
                            JSONObject(mJSONString)
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    e.message
                    return null
                }
            }

            override fun onPostExecute(result: JSONObject?) {
                callback.invoke(result)
            }
        }
    }

    companion object {
        /**
         * Delegates to JsonUtilsKt.hasValue so the checks here read as member calls.
         */
        private fun JSONObject.hasValue(key: String) = JsonUtilsKt.hasValue(this, key)

        /**
         * The receiver is cast to String, so only Strings or null may be passed. A null gives
         * false, and any text that parses as a JSON object or as an array gives true.
         */
        private fun Any.isJson(): Boolean {

            val str = this@isJson as String?

            if (str == null) {
                return false
            }

            return try {
                JSONObject(str)
                true
            } catch (ex: JSONException) {
                try {
                    JSONArray(str)
                    true
                } catch (ex1: JSONException) {
                    false
                }
            }
        }

        /**
         * Requires a JSON array whose first element has "beneficiarioBrinoVan.nome",
         * "mesReferencia" and "valor". An object response, an empty array or a missing nested
         * object throws inside the try and yields false.
         */
        private fun isBeneficiaryResponse(response: String): Boolean {

            try {

                if (response.isJson()) {
                    val jsonArray = JSONArray(response)
                    val firstItem = jsonArray.getJSONObject(0)
                    if (!firstItem.getJSONObject("beneficiarioBrinoVan").hasValue("nome") ||
                        !firstItem.hasValue("mesReferencia") ||
                        !firstItem.hasValue("valor")
                    ) {
                        return false
                    }
                } else {
                    return false
                }

            } catch (e: Exception) {
                return false
            }

            return true

        }

        /**
         * Groups installments by "dataReferencia" in order of first appearance. Each group becomes
         * one entry with the summed valor, the shared municipality and state, and the raw
         * installments under "extras". The entry's shape matches the backend items, so SearchTask
         * can merge them by month.
         */
        private fun buildInstallments(
            parcelas: JSONArray,
            uf: String?,
            municipio: String?
        ): JSONArray {

            val extrasResult = JSONArray()

            if (parcelas.length() > 0) {

                val eventsAux = ArrayList<String>()
                // Seeding with "" means installments with an empty dataReferencia never start a
                // group and are left out.
                eventsAux.add("")

                for (i in 0 until parcelas.length()) {

                    val objParcela = parcelas.getJSONObject(i)
                    val eventAux = objParcela.getString("dataReferencia")

                    if (eventsAux.indexOf(eventAux) == -1) {

                        eventsAux.add(eventAux)

                        // For example, two installments of 41.0 and 48.5 in the same month sum to
                        // 89.5, which is formatted as "89.50" and then "89,50".
                        var sum = 0.0
                        if (parcelas.length() > 0) {
                            for (j in 0 until parcelas.length()) {
                                if (eventAux.equals(parcelas.getJSONObject(j).getString("dataReferencia"), true)) {
                                    sum += parcelas.getJSONObject(j).getDouble("valor")
                                }
                            }
                        }

                        val extras = JSONArray()
                        if (parcelas.length() > 0) {
                            for (k in 0 until parcelas.length()) {
                                if (eventAux.equals(parcelas.getJSONObject(k).getString("dataReferencia"), true)) {
                                    extras.put(parcelas.getJSONObject(k))
                                }
                            }
                        }

                        // The format uses the default locale; the replace then makes sure the
                        // decimal separator is a comma in either case.
                        var sumResult: String = String.format("%.2f", sum);
                        sumResult = sumResult.replace(".", ",")

                        // Takes characters 4 to 5 as the month and 0 to 3 as the year; for example
                        // "201903" gives "03/2019". This matches the "MM/YYYY" form that
                        // showBenefit and the merge expect. A value shorter than six characters
                        // throws.
                        val dataReferencia = objParcela.getString("dataReferencia").substring(4, 6) + "/" +
                                objParcela.getString("dataReferencia").substring(0, 4)

                        val currentObj = JSONObject()
                        // Both month fields get the same value so that SearchTask can match
                        // backend items by "mesReferencia".
                        currentObj.put("mesFolha", dataReferencia);
                        currentObj.put("mesReferencia", dataReferencia);
                        currentObj.put("valor", sumResult);
                        currentObj.put("municipio", municipio);
                        currentObj.put("uf", uf);
                        currentObj.put("extras", extras);

                        extrasResult.put(currentObj)

                    }
                }
            }

            return extrasResult

        }

        /**
         * Returns [uf, municipio] from the first item where both are non-empty, and null when none
         * qualifies. Items that have only one of the two are skipped, not combined with other
         * items.
         */
        private fun findMunicipioUf(jsonArray: JSONArray): Array<String>? {

            var municipio: String
            var uf: String
            for (i in 0 until jsonArray.length()) {

                val item = jsonArray.getJSONObject(i)

                uf = if (item.has("uf") && !item.getString("uf").equals("", true)) {
                    item.getString("uf")
                } else {
                    ""
                }

                municipio = if (item.has("municipio") && !item.getString("municipio").equals("", true)) {
                    item.getString("municipio")
                } else {
                    ""
                }

                if (uf != "" && municipio != "") {
                    return arrayOf(uf, municipio)
                }
            }

            return null

        }
    }
}
