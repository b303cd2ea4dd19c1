package com.lorrovia.atompaynetzsdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureGenerate {

    /**
     * The gateway's request signature: HMAC-SHA512, keyed with the hash key, over the values joined in
     * the order given, as lower-case hex.
     */
    public static String getEncodedValueWithSha2(String hashKey, String... values) {
        StringBuilder message = new StringBuilder();
        for (String value : values) {
            message.append(value);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(hashKey.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
