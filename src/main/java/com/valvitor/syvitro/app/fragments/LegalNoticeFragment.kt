package com.valvitor.syvitro.app.fragments

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valvitor.syvitro.R

private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [LegalNoticeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LegalNoticeFragment : Fragment() {
    private var anchor: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private var webView: WebView? = null
    private var _html = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            anchor = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_legal_notice, container, false)

        webView = view.findViewById(R.id.legalNoticeWebView)
        // Reapplies HTML that loadHtml received before the view existed, since webView was still
        // null then and every call on it was skipped.
        if (_html.isNotEmpty()) {
            loadHtml(_html)
        }

        return view
    }

    fun loadHtml(html: String) {
        _html = html

        // A non-null anchor only switches on scrolling; the script always targets the element with
        // id 'commercial', whatever the anchor's value.
        if (anchor != null) {
            webView?.settings?.javaScriptEnabled = true

            // The scroll must run after the page has finished loading, when the element exists and
            // has a layout position.
            webView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    webView?.loadUrl("javascript:window.scrollTo(0, document.getElementById('commercial').getBoundingClientRect().y)")
                }
            }
        }

        // The HTML is always stored in _html first, so a call made before onCreateView is not
        // lost.
        webView?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a context that doesn't implement the listener fails immediately rather
            // than later.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface OnFragmentInteractionListener

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param category Stored as the fragment's anchor argument.
         * @return A new instance of fragment LegalNoticeFragment.
         */
        @JvmStatic
        fun newInstance(category: String?) =
            LegalNoticeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, category)
                }
            }
    }
}
