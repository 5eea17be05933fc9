/*
 * Supplies TLS setup backed by the OpenJSSE provider. A static check records whether the OpenJSSE
 * class can be loaded, and each instance holds its own OpenJSSE provider. SSL contexts and the
 * default X.509 trust manager are both requested from that provider. TLS extension setup and
 * protocol selection do nothing beyond a null check and a null result.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.openjsse.net.ssl.OpenJSSE;

public final class OpenJsseSslSupport extends TlsPlatform {
  public static final boolean OPEN_JSSE_PRESENT;

  static {
    boolean present = false;
    try {
      // The class is looked up with initialize set to false, so it is only located and not run; a
      // ClassNotFoundException leaves the flag false.
      Class.forName("org.openjsse.net.ssl.OpenJSSE", false, OpenJsseSupportCompanion.class.getClassLoader());
      present = true;
    } catch (ClassNotFoundException e) {
      // OpenJSSE is not on the classpath
    }
    OPEN_JSSE_PRESENT = present;
  }

  /**
   * Built when the instance is constructed, so constructing this class needs OpenJSSE loadable
   * whatever OPEN_JSSE_PRESENT says.
   */
  public final Provider provider = new OpenJSSE();

  @Override
  public final void configureTlsExtensions(SSLSocket sslSocket, String str, List list) {
    // getClass() here only acts as a null check on the list; nothing is configured on the socket.
    list.getClass();
  }

  @Override
  public final String getSelectedProtocol(SSLSocket sslSocket) {
    return null;
  }

  @Override
  public final SSLContext createSslContext() throws NoSuchAlgorithmException {
    // The context is requested for TLSv1.3 from this instance's provider rather than from the
    // platform default.
    SSLContext instance = SSLContext.getInstance("TLSv1.3", this.provider);
    instance.getClass();
    return instance;
  }

  @Override
  public final X509TrustManager defaultTrustManager() {
    try {
      TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm(), this.provider);
      // A null KeyStore makes the factory use its default trust material.
      instance.init((KeyStore) null);
      TrustManager[] trustManagers = instance.getTrustManagers();
      trustManagers.getClass();
      // Exactly one trust manager, and it must be an X509TrustManager; any other result is passed
      // to PlatformErrors.fail with the array's contents.
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        PlatformErrors.fail("Unexpected default trust managers: " + Arrays.toString(trustManagers));
        return null;
      }
      TrustManager trustManager = trustManagers[0];
      trustManager.getClass();
      return (X509TrustManager) trustManager;
    } catch (Throwable th) {
      // Any failure, including checked exceptions from getInstance and init, is rethrown unchanged
      // and unwrapped.
      throw sneakyThrow(th);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
