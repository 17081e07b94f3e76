/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found by name and
 * then confirmed by signature. The constructor groups the certificates into insertion-ordered sets
 * per subject principal. findByIssuerAndSignature looks up the set for the certificate's issuer
 * principal and returns the first member whose public key verifies the signature. Two indexes are
 * equal when their maps are.
 */
package app.network.trust;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateTrustIndex implements TrustRootIndex {
    public final LinkedHashMap issuersByPrincipal;

    public CertificateTrustIndex(X509Certificate... caCerts) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int length = caCerts.length;
        for (int i = 0; i < length; i++) {
            X509Certificate x509Certificate = caCerts[i];
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Set set = (Set) linkedHashMap.get(subjectX500Principal);
            // Several CAs can share one subject name, so each principal maps to a set; an equal
            // certificate given twice is stored once.
            if (set == null) {
                set = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, set);
            }
            ((Set) set).add(x509Certificate);
        }
        this.issuersByPrincipal = linkedHashMap;
    }

    /** Returns the CA certificate whose key verifies the signature of cert, or null. */
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Iterable iterable = (Set) this.issuersByPrincipal.get(issuerX500Principal);
        // No CA has that subject name, which is always the case when the index was built from no
        // certificates.
        if (iterable == null) {
            return null;
        }
        Object obj;
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            X509Certificate x509Certificate = (X509Certificate) next;
            boolean verified;
            try {
                cert.verify(x509Certificate.getPublicKey());
                verified = true;
            } catch (Exception e) {
                verified = false;
            }
            if (verified) {
                obj = next;
                break;
            }
        }
        return (X509Certificate) obj;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof CertificateTrustIndex) && Objects.equals(((CertificateTrustIndex) other).issuersByPrincipal, this.issuersByPrincipal));
    }

    @Override
    public final int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
