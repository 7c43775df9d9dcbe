/*
 * Describes an app's cache data as a junk entry and finds the directories behind it. getPaths
 * resolves the constructor's path template lazily. resolvePath swaps an @1, @2 or @3 marker for
 * the app's Android/data folder and keeps the result under each shared storage root where it
 * exists. When recursive is 1, expandPathPattern also walks "/<<<" regex segments through
 * matchFiles. getSize sums the resolved paths once. clean deletes them and logs each one as a
 * CacheRecord after pruning records older than a day. setStorageRoots must run before any path is
 * resolved, since every lookup iterates storageRoots.
 */
package com.cyvolor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppCacheItem extends JunkItem {
    /**
     * Shared by every instance and replaced wholesale by setStorageRoots. With an empty list no
     * template ever resolves to a path.
     */
    public static List<String> storageRoots = new ArrayList<>();
    public List<String> cacheDirs = new ArrayList<>();
    /**
     * [@1] @1 resolved to @storage[i]/Android/data/{pkg}/cache
     * [@2] @2 resolved to @storage[i]/Android/data/{pkg}/files
     * [@3] @3 resolved to @storage[i]/Android/data/{pkg}/
     */
    public List<String> pathTemplates = new ArrayList<>();
    /**
     * Filled by getPaths; while it is non-empty, templates are not resolved again, even if
     * pathTemplates changes.
     */
    public List<String> resolvedPaths = new ArrayList<>();
    public String packageName;
    public String label;
    /**
     * isDeletable returns true only when kind is 1.
     */
    public int kind;
    public int recursive;// 为0是不递归,为1是递归
    boolean sizeComputed = false;

    public AppCacheItem(Context context, String pkg, String label, String cacheDir, String pathTemplate, int kind, int recursive) {
        this.context = context;
        this.packageName = pkg;
        this.label = label;
        this.cacheDirs.add(cacheDir);
        // A null or empty template is not stored, so getPaths then returns an empty list and the
        // size sums to 0.
        if (!TextUtils.isEmpty(pathTemplate)) {
            pathTemplates.add(pathTemplate);
        }

        this.kind = kind;
        this.recursive = recursive;
        this.setDeletable(isDeletable());

    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (this.iconBitmap != null) {
            return this.iconBitmap;
        }
        try {
            PackageManager pm = context.getPackageManager();
            this.iconBitmap = DrawableUtils.drawableToBitmap(pm.getApplicationIcon(pm.getApplicationInfo(packageName, 0)));
        } catch (Exception ioe) {

        }
        return this.iconBitmap;
    }

    @Override
    public Drawable getIconDrawable() {
        if (this.iconDrawable != null) {
            return this.iconDrawable;
        }
        try {
            PackageManager pm = context.getPackageManager();
            this.iconDrawable = pm.getApplicationIcon(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {

        }
        return this.iconDrawable;
    }

    @Override
    public boolean isDeletable() {
        return kind == 1;
    }

    /**
     * Synchronized so that concurrent callers compute the sum only once; the total stays cached
     * until invalidateSize clears sizeComputed.
     */
    @Override
    public synchronized long getSize() {
        if (!sizeComputed) {
            long total = 0;
            for (String path : getPaths()) {
                total += FileSizeFormatter.sizeOf(path);
            }
            this.totalSize = total;
            sizeComputed = true;
        }

        return (long) (multiplier * this.totalSize);
    }

    /**
     * Clears only the flag, so the next getSize re-sums the already resolved paths rather than
     * resolving the templates again.
     */
    public void invalidateSize() {
        sizeComputed = false;
    }

    @Override
    public void clean() {
        List<String> paths = getPaths();
        List<CacheRecord> recordList = new ArrayList<>();
        // A record is written for each path whether or not deletePath succeeded, since its result
        // is not checked.
        for (String path : paths) {
            FileDeleter.deletePath(path);
            CacheRecord cacheRecord = new CacheRecord();
            cacheRecord.setTime(System.currentTimeMillis());
            cacheRecord.setPackageName(this.packageName);
            cacheRecord.setPath(path);
            recordList.add(cacheRecord);
        }
        // The cutoff is now minus 24*60*60*1000 = 86,400,000 ms, so records from the last day
        // survive, and the new records are inserted after the pruning.
        Long conditionTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        JunkDatabase.getInstance().cacheRecordDao().deleteOlderThan(conditionTime);
        JunkDatabase.getInstance().cacheRecordDao().insertAll(recordList);

    }

    @Override
    public String getName() {
        return getLabel();
    }

    public List<String> getPaths() {
        // Resolution runs only while resolvedPaths is empty. If resolvePath finds nothing, the
        // list stays empty and the templates are resolved again on the next call.
        if (this.resolvedPaths.size() == 0) {
            if (this.pathTemplates.size() == 0) {
                return this.resolvedPaths;
            }
            for (String template : this.pathTemplates) {
                if (template != null) {
                    List<String> paths = resolvePath(template);
                    this.resolvedPaths.addAll(paths);
                }
            }

        }
        return this.resolvedPaths;
    }

    private List<String> resolvePath(String pathTemplate) {
        List<String> pathList = new ArrayList<>();
        if (pathTemplate == null) {
            return pathList;
        }
        // Only the first marker found is replaced, checked in the order @1, @2, @3. For example,
        // "@1/images" for package com.example becomes "/Android/data/com.example/cache/images".
        if (pathTemplate.contains("@1")) {
            pathTemplate = pathTemplate.replace("@1", "/Android/data/" + packageName + "/cache");
        } else if (pathTemplate.contains("@2")) {
            pathTemplate = pathTemplate.replace("@2", "/Android/data/" + packageName + "/files");

        } else if (pathTemplate.contains("@3")) {
            pathTemplate = pathTemplate.replace("@3", "/Android/data/" + packageName + "/");
        }
        // Each root is prefixed to the resolved template. A root "/storage/emulated/0" gives
        // "/storage/emulated/0/Android/data/com.example/cache/images", which is kept only if it
        // exists.
        for (String root : storageRoots) {
            if (new File(root + pathTemplate).exists()) {
                pathList.add(root + pathTemplate);
            }
        }
        if (recursive == 1) {
            // Expansion starts from the unprefixed template, because matchFiles adds the roots
            // itself.
            List<String> expanded = expandPathPattern(pathTemplate);
            if (expanded.size() > 0) {
                pathList.addAll(expanded);
            }
        }
        return pathList;
    }

    // Each "/<<<" segment holds a regex that is matched against the entries of the directories found so far.
    private List<String> expandPathPattern(String pathTemplate) {
        List<String> paths = new ArrayList<>();
        // A template without "<<<" yields an empty list.
        if (!TextUtils.isEmpty(pathTemplate) && pathTemplate.contains("<<<")) {
            paths = new ArrayList<>();
            // For "/Android/data/com.example/files/<<<[0-9]+/thumbs" the split gives
            // ["/Android/data/com.example/files", "[0-9]+/thumbs"]. One pass then matches entries
            // of the files folder against [0-9]+ and appends "/thumbs".
            String[] parts = pathTemplate.split("/<<<");
            List<String> candidatePaths = new ArrayList<>();
            candidatePaths.add(parts[0]);
            for (int i = 0; i < parts.length - 1; i++) {
                paths = new ArrayList<>();
                for (String basePath : candidatePaths) {
                    // Only the text before the next '/' is the regex; the rest, including that
                    // slash, is appended to each match as post.
                    int idx = parts[i + 1].indexOf("/");
                    String pattern = "";
                    String post = "";
                    if (idx == -1) {
                        pattern = parts[i + 1];
                    } else {
                        pattern = parts[i + 1].substring(0, idx);
                        post = parts[i + 1].substring(idx);
                    }

                    List<String> matchFiles = matchFiles(basePath, post, pattern);
                    paths.addAll(matchFiles);
                }
                // The matches of this level become the bases of the next. If a level matches
                // nothing, later levels have no bases and the result is empty.
                candidatePaths = paths;
            }

            return paths;
        }


        return paths;
    }

    private List<String> matchFiles(String basePath, String post, String pattern) {
        List<String> pathList = new ArrayList<>();
        for (String root : storageRoots) {
            String actualPath = basePath;
            // Bases from earlier levels already carry a root, so the root is prefixed only when
            // the base path does not contain it.
            if (!actualPath.contains(root)) {
                actualPath = root + basePath;
            }
            File baseDir = new File(actualPath);
            if (baseDir.isDirectory()) {
                File[] listFiles = baseDir.listFiles();
                if (listFiles != null) {
                    for (File candidate : listFiles) {
                        String filename = candidate.getName();
                        // String.matches requires the whole file name to match the regex, not just
                        // part of it.
                        if (filename.matches(pattern)) {
                            String target = actualPath + File.separator + filename + post;
                            // A match is kept only if the name plus post exists; for example,
                            // entry "123" with post "/thumbs" requires ".../123/thumbs" to exist.
                            if (new File(target).exists()) {
                                pathList.add(target);
                            }
                        }
                    }
                }

            }
        }
        return pathList;
    }

    /**
     * Replaces the shared list for all instances; paths that are already resolved keep their old
     * roots.
     */
    public static void setStorageRoots(List<String> storageRoots) {
        AppCacheItem.storageRoots = storageRoots;
    }
}
