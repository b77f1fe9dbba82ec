// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which no registry serves.
// A plain stand-in that keeps uploads on this machine: each object is stored as a file under
// <filesDir>/oss-standin/<bucket>/<objectKey>. A resumable upload copies the file in parts, keeps the
// bytes done in a record under the request's recordDirectory, and a later upload of the same file
// and object goes on from there. It asks the credential provider for a token first, as the SDK does.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Unlike the real client, which sends objects over the network to the endpoint, this keeps each
 * one as a file on the device; the endpoint is only stored and returned, and the timeouts and
 * retry count in conf are never read.
 */
public class OSSClient {
    public static final int PART_SIZE = 256 * 1024;

    private final Context context;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf != null ? conf : new ClientConfiguration();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public File getObjectFile(String bucketName, String objectKey) {
        return new File(new File(context.getFilesDir(), "oss-standin/" + bucketName), objectKey);
    }

    /**
     * No request reaches a service: the token is only checked for a non-empty temporary key, and
     * the 403 and 400 errors below are raised here rather than returned by the service.
     */
    public ResumableUploadResult resumableUpload(ResumableUploadRequest request) throws ClientException, ServiceException {
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        if (credentialProvider == null) throw new ClientException("no credential provider");
        OSSFederationToken token = credentialProvider instanceof OSSFederationCredentialProvider
                ? ((OSSFederationCredentialProvider) credentialProvider).getValidFederationToken()
                : credentialProvider.getFederationToken();
        if (token == null || token.getTempAK() == null || token.getTempAK().isEmpty()) {
            throw new ServiceException(403, "InvalidAccessKeyId", requestId);
        }
        String bucket = request.getBucketName();
        String key = request.getObjectKey();
        if (bucket == null || bucket.isEmpty() || key == null || key.isEmpty() || key.startsWith("/")) {
            throw new ServiceException(400, "InvalidObjectName", requestId);
        }
        File target = getObjectFile(bucket, key);
        File part = new File(target.getPath() + ".part");
        File record = recordFile(request);
        try {
            long total = sizeOf(request.getUploadUri());
            long done = readRecord(record, part);
            target.getParentFile().mkdirs();
            try (InputStream in = open(request.getUploadUri());
                 OutputStream out = new FileOutputStream(part, done > 0)) {
                long skipped = 0;
                while (skipped < done) {
                    long n = in.skip(done - skipped);
                    if (n <= 0) throw new ClientException("source is shorter than the recorded upload");
                    skipped += n;
                }
                byte[] buffer = new byte[PART_SIZE];
                int read;
                while ((read = readPart(in, buffer)) > 0) {
                    if (request.isCanceled()) {
                        out.close();
                        if (request.getDeleteUploadOnCancelling()) {
                            part.delete();
                            record.delete();
                        }
                        throw new ClientException("upload canceled");
                    }
                    out.write(buffer, 0, read);
                    out.flush();
                    done += read;
                    writeRecord(record, done);
                    if (request.getProgressCallback() != null) {
                        request.getProgressCallback().onProgress(request, done, total > 0 ? total : done);
                    }
                }
            }
            if (target.exists()) target.delete();
            if (!part.renameTo(target)) throw new ClientException("could not store " + key);
            record.delete();
            String eTag;
            try (InputStream in = new FileInputStream(target)) {
                // The ETag is always the upper-case hex MD5 of the stored bytes, while the service
                // gives a multipart upload an ETag that is not the MD5 of its content.
                eTag = BinaryUtil.toHex(BinaryUtil.md5(in)).toUpperCase();
            }
            return new ResumableUploadResult(requestId, key, eTag, target.length());
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    private static int readPart(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n == -1) break;
            total += n;
        }
        return total;
    }

    private File recordFile(ResumableUploadRequest request) throws ClientException {
        String dir = request.getRecordDirectory();
        if (dir == null) dir = new File(context.getCacheDir(), "oss_record").getPath();
        new File(dir).mkdirs();
        String id = request.getBucketName() + "/" + request.getObjectKey() + "/" + request.getUploadUri();
        try {
            return new File(dir, BinaryUtil.toHex(BinaryUtil.md5(new ByteArrayInputStream(id.getBytes(StandardCharsets.UTF_8)))));
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    /** Bytes already stored, when the record and the partial object agree; else start over. */
    private static long readRecord(File record, File part) {
        try {
            if (!record.exists() || !part.exists()) return 0;
            long done = Long.parseLong(new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8).trim());
            return done == part.length() ? done : 0;
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    private static void writeRecord(File record, long done) throws IOException {
        Files.write(record.toPath(), String.valueOf(done).getBytes(StandardCharsets.UTF_8));
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(uri.getPath());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    private long sizeOf(Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new File(uri.getPath()).length();
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            return fd != null ? fd.getLength() : -1;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
