package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.app.shiheng.utils.GlobalGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's GlobalGlideModule: Glide finds this
 * class by name at start-up, applies the module through it and takes its request manager
 * factory, so Glide.with(...) returns GlideRequests (as GlideApp casts it).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GlobalGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlobalGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
