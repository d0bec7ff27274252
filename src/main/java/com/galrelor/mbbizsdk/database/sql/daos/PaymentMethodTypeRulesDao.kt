/*
 * Reads cached payment method type rules by id or in full, blocking or as LiveData that updates
 * when the table changes, and clears them.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules

@Dao
abstract class PaymentMethodTypeRulesDao : BaseDao<PaymentMethodTypeRules>() {

  /**
   * Returns null when no rule set has this id; the LiveData form emits null in that case.
   */
  @Query("SELECT * FROM payment_method_type_rules WHERE id = :id")
  abstract fun getSync(id: Int): PaymentMethodTypeRules?
  @Query("SELECT * FROM payment_method_type_rules WHERE id = :id")
  abstract operator fun get(id: Int): LiveData<PaymentMethodTypeRules?>

  @Query("SELECT * FROM payment_method_type_rules")
  abstract fun getSync(): List<PaymentMethodTypeRules>
  @Query("SELECT * FROM payment_method_type_rules")
  abstract fun get(): LiveData<List<PaymentMethodTypeRules>?>

  @Query("DELETE FROM payment_method_type_rules")
  abstract fun clear()
}
