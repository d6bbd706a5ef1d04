package app.zalletix.a15452.core;

import android.app.Application;

import app.zalletix.shop.core.ApiConfig;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the image loader and restores the logged-in customer.
 */
public class App extends Application {
    private static App instance;

    /** Last known location of the customer; 0 and 0 mean unknown. */
    public double customerLng;
    public double customerLat;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ApiConfig.loadCustomer(this);
    }
}
