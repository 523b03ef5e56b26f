/*
 * Encrypts and decrypts text with SM2 public-key encryption on the sm2p256v1 curve through the
 * BouncyCastle engine, and also generates key pairs and parses hex keys. The string methods encode
 * text as UTF-8, turn hex keys into key parameters through toPublicKey and toPrivateKey, and hand
 * off to the byte-array encrypt and decrypt. Those byte-array methods run SM2Engine in C1C3C2
 * order and wrap engine failures in IllegalStateException. Ciphertext travels as Base64 or hex,
 * and decryption first adds a missing 0x04 point prefix. The curve parameters, the cipher mode and
 * one SecureRandom are static state shared by all calls.
 */
package com.braralor.utils;

import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class Sm2Util {
    /**
     * Byte length of one coordinate or scalar on this 256-bit curve; it left-pads the private
     * scalar so it always encodes to 64 hex characters.
     */
    private static final int COORDINATE_BYTE_LENGTH = 32;

    /**
     * Fixed recipient key used only by encrypt(String); the results can be read only with the
     * matching private key.
     */
    private static final String SERVER_PUBLIC_KEY_HEX = "04dfea0b0cc4705f6109f272f42114274bbec004b02f46ab6feed59a43cff0a0bddf1a3154329789fa1b0189d177c0c9ac49894808a5c6260dff1435ce70eaa8f9";

    private static final byte UNCOMPRESSED_POINT_PREFIX = 4;

    private static final X9ECParameters X9_EC_PARAMETERS = GMNamedCurves.getByName("sm2p256v1");
    /**
     * Every key this class parses or generates is bound to this domain, built from the named
     * curve's generator, order and cofactor.
     */
    private static final ECDomainParameters DOMAIN_PARAMETERS = new ECDomainParameters(
            X9_EC_PARAMETERS.getCurve(),
            X9_EC_PARAMETERS.getG(),
            X9_EC_PARAMETERS.getN(),
            X9_EC_PARAMETERS.getH()
    );

    /**
     * Ciphertext order is C1 (65-byte point), then C3 (32-byte SM3 digest), then C2 (same length
     * as the plaintext), so encrypting "abc" gives 65 + 32 + 3 = 100 bytes; the peer must use the
     * same order or the digest check fails.
     */
    private static final SM2Engine.Mode CIPHER_MODE = SM2Engine.Mode.C1C3C2;
    /**
     * Supplies the random ephemeral scalar for each encryption and the private scalar for key
     * generation, so the same plaintext encrypts differently each time.
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    // 私有构造函数防止实例化
    private Sm2Util() {}

    /**
     * A null password throws NullPointerException, and an empty one throws
     * IllegalArgumentException from encrypt(byte[], ...).
     */
    public static String encrypt(String password) {
        byte[] plainBytes = password.getBytes(StandardCharsets.UTF_8);
        ECPublicKeyParameters pub = toPublicKey(SERVER_PUBLIC_KEY_HEX);
        byte[] cipher = encrypt(plainBytes, pub);
        // 返回Base64
        return Base64.toBase64String(cipher);

    }

    /**
     * Returns null for null or blank input and for any failure, such as bad Base64, a bad key or a
     * digest mismatch, and logs the message; decrypt1 does the same work but lets exceptions reach
     * the caller.
     */
    public static String decrypt(String cipherText, String privateKeyHex) {
        if (cipherText == null || cipherText.trim().isEmpty()) {
            return null;
        }

        try {
            byte[] cipher = Base64.decode(cipherText.trim());
            ECPrivateKeyParameters privateKey = toPrivateKey(privateKeyHex);
            byte[] plaintext = decrypt(cipher, privateKey);
            return new String(plaintext, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("SM2", "解密失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 使用私钥解密（input 为Base64密文）
     */
    public static String decrypt1(String cipherText, String privateKeyHex) {
        byte[] cipher = Base64.decode(cipherText.trim());
        ECPrivateKeyParameters privateKey = toPrivateKey(privateKeyHex);
        byte[] plaintext = decrypt(cipher, privateKey);
        return new String(plaintext, StandardCharsets.UTF_8);
    }

    /**
     * 使用公钥加密，返回十六进制密文
     */
    public static String encryptToHex(String plainText, String publicKeyHex) {
        byte[] plainBytes = plainText.getBytes(StandardCharsets.UTF_8);
        ECPublicKeyParameters publicKey = toPublicKey(publicKeyHex);
        byte[] cipher = encrypt(plainBytes, publicKey);
        return Hex.toHexString(cipher);
    }

    /**
     * Hex counterpart of decrypt1; exceptions reach the caller.
     */
    public static String decryptFromHex(String cipherHex, String privateKeyHex) {
        byte[] cipher = Hex.decode(cipherHex.trim());
        ECPrivateKeyParameters privateKey = toPrivateKey(privateKeyHex);
        byte[] plaintext = decrypt(cipher, privateKey);
        return new String(plaintext, StandardCharsets.UTF_8);
    }

    /**
     * 使用公钥加密，返回二进制密文
     */
    public static byte[] encrypt(byte[] plainBytes, ECPublicKeyParameters publicKey) {
        if (plainBytes == null || plainBytes.length == 0) {
            throw new IllegalArgumentException("SM2 加密明文不能为空");
        }
        if (publicKey == null) {
            throw new IllegalArgumentException("SM2 加密公钥不能为空");
        }

        // A new engine per call, so no init state carries over between calls.
        SM2Engine engine = new SM2Engine(CIPHER_MODE);
        // true selects encryption, and wrapping the key supplies the engine's randomness.
        engine.init(true, new ParametersWithRandom(publicKey, SECURE_RANDOM));
        try {
            return engine.processBlock(plainBytes, 0, plainBytes.length);
        } catch (Exception e) {
            throw new IllegalStateException("SM2 加密失败: " + e.getMessage(), e);
        }
    }

    /**
     * 使用私钥解密，返回二进制明文
     */
    public static byte[] decrypt(byte[] cipherBytes, ECPrivateKeyParameters privateKey) {
        if (cipherBytes == null || cipherBytes.length == 0) {
            throw new IllegalArgumentException("SM2 解密密文不能为空");
        }
        if (privateKey == null) {
            throw new IllegalArgumentException("SM2 解密私钥不能为空");
        }

        // Lets input whose C1 point lacks its leading 0x04 still decrypt.
        byte[] normalizedCipher = normalizeCipher(cipherBytes);
        SM2Engine engine = new SM2Engine(CIPHER_MODE);
        // false selects decryption, which needs no randomness.
        engine.init(false, privateKey);
        try {
            return engine.processBlock(normalizedCipher, 0, normalizedCipher.length);
        } catch (Exception e) {
            throw new IllegalStateException("SM2 解密失败: " + e.getMessage(), e);
        }
    }

    /**
     * 生成密钥对（公私钥均为十六进制字符串）
     *
     * @return [0]公钥, [1]私钥
     */
    public static String[] generateKeyPairHex() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN_PARAMETERS, SECURE_RANDOM));
        AsymmetricCipherKeyPair keyPair = generator.generateKeyPair();

        ECPublicKeyParameters publicKey = (ECPublicKeyParameters) keyPair.getPublic();
        ECPrivateKeyParameters privateKey = (ECPrivateKeyParameters) keyPair.getPrivate();

        // Uncompressed form is 0x04, then X, then Y: 65 bytes, or 130 hex characters.
        String publicHex = Hex.toHexString(publicKey.getQ().getEncoded(false));
        String privateHex = Hex.toHexString(BigIntegers.asUnsignedByteArray(COORDINATE_BYTE_LENGTH, privateKey.getD()));
        return new String[]{publicHex, privateHex};
    }

    public static ECPublicKeyParameters toPublicKey(String publicKeyHex) {
        if (publicKeyHex == null || publicKeyHex.trim().isEmpty()) {
            throw new IllegalArgumentException("SM2 公钥不能为空");
        }
        byte[] publicKeyBytes = Hex.decode(publicKeyHex.trim());
        // decodePoint takes compressed or uncompressed encodings and throws for bytes that do not
        // form a point on this curve.
        return new ECPublicKeyParameters(X9_EC_PARAMETERS.getCurve().decodePoint(publicKeyBytes), DOMAIN_PARAMETERS);
    }

    public static ECPrivateKeyParameters toPrivateKey(String privateKeyHex) {
        if (privateKeyHex == null || privateKeyHex.trim().isEmpty()) {
            throw new IllegalArgumentException("SM2 私钥不能为空");
        }
        // Signum 1 reads the bytes as unsigned, so a first byte of 0x80 or above does not make d
        // negative.
        BigInteger d = new BigInteger(1, Hex.decode(privateKeyHex.trim()));
        return new ECPrivateKeyParameters(d, DOMAIN_PARAMETERS);
    }

    /**
     * 将密文归一化为未压缩椭圆曲线点形式（0x04 开头）。
     */
    private static byte[] normalizeCipher(byte[] cipherBytes) {
        // Indexing byte 0 needs a non-empty array, which decrypt checks first; for example, a
        // 99-byte input not starting with 0x04 becomes 100 bytes.
        if (cipherBytes[0] == UNCOMPRESSED_POINT_PREFIX) {
            return cipherBytes;
        }

        byte[] normalized = new byte[cipherBytes.length + 1];
        normalized[0] = UNCOMPRESSED_POINT_PREFIX;
        System.arraycopy(cipherBytes, 0, normalized, 1, cipherBytes.length);
        return normalized;
    }
}
