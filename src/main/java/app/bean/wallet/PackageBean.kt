/*
 * Holds one purchasable wallet package as an immutable data class that kotlinx.serialization can
 * encode and decode. Most fields are nullable and default to null, so input that lacks those keys
 * still decodes; isOneTime, isDefault, activityType and promoLabels instead default to false,
 * false, -1 and an empty map.
 */
package app.bean.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName gives this class's serial descriptor a fixed name that is separate from its Kotlin
 * package, so moving or renaming the class does not change that name.
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.wallet.PackageBean")
data class PackageBean(
    //商品标题
    val name:String? = null,
    //内部商品id
    val comboID:Long? = null,

    val productID: String? = null,
    //特权类型（整数）
    val privilegeType: Int? = null,
    //时长类型（整数）
    val durationType: Long? = null,
    //是否不可修改续费（true = 不可续费，false = 可续费）
    val isOneTime: Boolean = false,
    //按钮显示类型
    val buttonType: Long? = null,
    //原价
    val originalPrice: Long? = null,
    //购买价
    val price:Long? = null,
    //续费退款金额
    val refundAmount:Long? = null,
    /**
     * 货币种类， CNY：人民币，USD：美金
    */
    val currency: String? = null,
    /**
     * 实际支付金额，单位：currency/100
     */
    val realPayAmount:Long? = null,

    val bonus: BonusBean? = null,

    val offerID: String? = null,

    val countdownOfferID: String? = null,

    val activityType: Int = -1,

    val isDefault: Boolean = false, // 表示是否是首次订阅的默认推荐的充值档位

    val promoLabels: Map<String, String> = mapOf()
)
