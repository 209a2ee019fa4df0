/*
 * Turns a UI object into a JumpInfo and runs the matching handler. dispatch picks a Converter by
 * the object's exact runtime class and converts it; dispatchJump then looks up a handler class by
 * the result's category and type and creates a fresh instance for that one call. The constructor
 * fills both registries with advertising defaults, and callers can add or clear entries later
 * through the public register and clear methods.
 */
package com.prinodor.changke.jump;

import android.support.annotation.UiThread;

import com.prinodor.changke.jump.convert.AdvertisingConverter;
import com.prinodor.changke.jump.convert.Converter;
import com.prinodor.changke.jump.handler.AuthHandler;
import com.prinodor.changke.jump.handler.H5Handler;
import com.prinodor.changke.jump.handler.Handler2;
import com.prinodor.changke.jump.handler.HomePageHandler;
import com.prinodor.changke.jump.handler.LiveHandler;
import com.prinodor.changke.jump.handler.MusicHandler;
import com.prinodor.changke.jump.handler.MusicListHandler;
import com.prinodor.changke.jump.handler.MvHandler;
import com.prinodor.changke.jump.handler.RechargeHandler;
import com.prinodor.changke.jump.handler.UploadMvHandler;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.push.model.PushConstants;

public class JumpDispatcher {

    private static JumpDispatcher instance = null;

    private HandlerRegistry handlers = new HandlerRegistry();

    private ConverterRegistry converters = new ConverterRegistry();

    private JumpDispatcher(){
        registerConverters();
        registerHandlers();
    }

    /**
     * Creates the shared instance on the first call; the second null check inside the lock stops
     * two threads that both saw null from each building a dispatcher.
     */
    public static JumpDispatcher getInstance(){
        if(instance == null){
            synchronized (JumpDispatcher.class){
                if(instance == null) {
                    instance = new JumpDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * Each jump gets a new handler object, so handlers keep no state between jumps. A class
     * without an accessible no-arg constructor only prints a stack trace and the jump is dropped;
     * an unregistered category throws from the registry.
     */
    private void dispatchJump(JumpInfo info) {
        Class<? extends Handler2> handlerClass = handlers.getHandler(info.getCategory(), info.getType());
        if(handlerClass != null){
            Handler2 handler = null;
            try {
                handler = handlerClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if(handler != null){
                handler.handle(info);
            }
        }
    }

    /**
     * Every default sits under the advertising category; H5 and WEB share the web handler, and the
     * push types TYPE_16 and TYPE_17 are reused as type keys for the upload and auth handlers.
     */
    private void registerHandlers() {
        registerHandler(AdapterTypes.ADVERTISING, GoToType.H5, H5Handler.class);
        registerHandler(AdapterTypes.ADVERTISING, GoToType.WEB, H5Handler.class);
        registerHandler(AdapterTypes.ADVERTISING, GoToType.HOME_PAGE, HomePageHandler.class);
        registerHandler(AdapterTypes.ADVERTISING, GoToType.MV, MvHandler.class);
        registerHandler(AdapterTypes.ADVERTISING, GoToType.MUSIC, MusicHandler.class);
        registerHandler(AdapterTypes.ADVERTISING, GoToType.LIVE, LiveHandler.class);
        registerHandler(AdapterTypes.ADVERTISING, GoToType.RECHARGE, RechargeHandler.class);
        registerHandler(AdapterTypes.ADVERTISING, GoToType.MUSIC_LIST, MusicListHandler.class);
        registerHandler(AdapterTypes.ADVERTISING, Integer.valueOf(PushConstants.PushType.TYPE_16.intValue()), UploadMvHandler.class);
        registerHandler(AdapterTypes.ADVERTISING, Integer.valueOf(PushConstants.PushType.TYPE_17.intValue()), AuthHandler.class);
    }

    private void registerConverters(){
        registerConverter(AdvertisingInfo.class, new AdvertisingConverter());
    }

    public void registerConverter(Class cls, Converter converter){
        converters.registerConverter(cls, converter);
    }

    public void clearHandlers(Integer category){
        handlers.clearCategory(category);
    }

    public void registerHandler(Integer category, Integer type, Class<? extends Handler2> handlerClass){
        handlers.registerHandler(category, type, handlerClass);
    }


    @UiThread
    public void dispatch(Object object) {
        // Only the exact class is looked up, so a subclass of a registered type finds no converter
        // and the call does nothing.
        Converter converter = converters.getConverter(object.getClass());
        if (converter != null) {
            JumpInfo info = (JumpInfo) converter.convert(object);
            dispatchJump(info);
        }
    }

    @UiThread
    public void dispatchShowRight(Object object) {
        Converter converter = converters.getConverter(object.getClass());
        if (converter != null) {
            JumpInfo info = (JumpInfo) converter.convert(object);
            // H5Handler reads this flag to open the sharing web page; the other handlers shown
            // here ignore it.
            info.setShowRight(true);
            dispatchJump(info);
        }
    }
}
