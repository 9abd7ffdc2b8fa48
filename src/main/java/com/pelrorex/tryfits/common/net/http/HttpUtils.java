/*
 * Helpers for the HTTP layer. configureSsl restricts the OkHttp client's TLS trust to two
 * certificates bundled in the app's assets. Servers whose chains do not lead to one of those
 * certificates fail the handshake, even if system CAs would accept them. The other two methods
 * only read the body bytes and URL from a request.
 */
package com.pelrorex.tryfits.common.net.http;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.pelrorex.tryfits.common.net.exception.NetworkException;
import com.pelrorex.tryfits.common.net.request.BaseRequest;
import com.pelrorex.tryfits.common.utils.Logger;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpUtils {
	
	  
    /** 
     * Configures the client builder to trust only the bundled certificates.
     */  
    public static void configureSsl(Context appContext, OkHttpClient.Builder clientBuilder) {
        try {
            //生成证书
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            //创建密钥库
            final KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty store; without this call, setCertificateEntry
            // throws KeyStoreException.
            ks.load(null, null);
            Certificate ca = cf.generateCertificate(
                    appContext.getAssets().open("try.crt"));
            Certificate ca2 = cf.generateCertificate(
                    appContext.getAssets().open("shcaiyi.crt"));
            // These unchecked exceptions are not caught by the handlers below, so they reach the
            // caller of configureSsl.
            if(ca2 == null || ca == null) throw new NullPointerException("certificate is null");
            // The aliases only need to be distinct within this in-memory store.
            ks.setCertificateEntry("0", ca);
            ks.setCertificateEntry("1", ca2);

            //创建SSLSocketFactory
            SSLContext context = SSLContext.getInstance("TLS");
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf;
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Initialising with this store, not the system default, makes the trust manager accept
            // only chains anchored in the two bundled certificates.
            tmf.init(ks);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // OkHttp's sslSocketFactory call needs the X509TrustManager itself, so exactly one
            // such manager is required.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalArgumentException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            // No key managers are given, so the client presents no certificate of its own.
            context.init(null, trustManagers, new SecureRandom());
            clientBuilder.sslSocketFactory(context.getSocketFactory(), trustManager);
            // Host names are still checked against the server certificate, so trusting a
            // certificate does not accept it for any host.
            clientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (CertificateException e) {
            // On any caught exception, both calls on clientBuilder are skipped and only a log line
            // remains.
            e.printStackTrace();
            Logger.logInfo(e.toString());
        } catch (KeyStoreException e) {
            e.printStackTrace();
            Logger.logInfo(e.toString());
        }catch (NoSuchAlgorithmException
                | KeyManagementException
                | IOException e) {
            e.printStackTrace();
            Logger.logInfo(e.toString());
        }
    }

	/**
	 * Kept as a static seam for RequestExecutor; the body comes from the request itself.
	 */
	public static byte[] getContentBytes(BaseRequest<?> request) throws NetworkException {
		return request.getContent();
	}

	/**
	 * appContext is not used; the URL comes from the request itself.
	 */
	public static String getUrl(Context appContext, BaseRequest<?> request) {
		return request.getUrl();
	}
	
}
