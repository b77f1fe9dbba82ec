package androidx.databinding;

/**
 * The app's merged mapper, as the data-binding generator writes it: DataBindingUtil asks it for the
 * binding of each inflated layout. The generator adds the app module's mapper
 * (com.pelneren.moss.app.DataBinderMapperImpl), whose dependencies reach every module's mapper;
 * while that one is out of the build, the module mappers that are in it are added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelneren.moss.common.util.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.garnovex.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.detail.impl.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.account.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.user.impl.mainland.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.creator.impl.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.feed.impl.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.wallet.impl.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.wallet.impl.mainland.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.web.impl.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.home.impl.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.setting.impl.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.campaign.impl.core.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.campaign.impl.mainland.DataBinderMapperImpl());
        addMapper(new com.pelneren.moss.business.router.impl.DataBinderMapperImpl());
    }
}
