// Common-library stand-in: activity that binds its layout and creates its view model
package com.yzytmac.commonlib;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseBindingActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    private final int layoutId;
    protected B dataBinding;
    protected VM viewModel;

    public BaseBindingActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, layoutId);
        dataBinding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(BaseBindingActivity.<VM>viewModelClass(getClass()));
        initView(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    // The 2nd type argument of the nearest generic superclass that names a view model class
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> viewModelClass(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) args[1])) {
                    return (Class<VM>) args[1];
                }
            }
        }
        return (Class<VM>) (Class<?>) BaseViewModel.class;
    }
}
