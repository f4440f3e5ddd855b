/*
 * Gathers service type ids from a literal tree: string values and entity-reference labels are
 * passed to ServiceLocalizationUtil, and any non-blank id it yields goes into one set. Complex and
 * multiple literals recurse by calling accept on each child with this same visitor, so every level
 * adds to the shared set and each non-empty branch returns that same instance. Ids accumulate
 * across calls on one visitor, so a fresh visitor is needed for an independent result.
 */
package com.vmware.vcac.platform.content.literals.i18n;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.LiteralVisitor;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyRange;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.data.services.i18n.ServiceLocalizationUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Collects the service type ids referenced by localization bundle keys found in string values and labels.
 */
public class LiteralBundleServiceTypeVisitor implements LiteralVisitor<Set<String>>
{
   /**
    * Shared, mutable result handed out by reference; repeated ids collapse because it is a
    * HashSet, and nothing here ever clears it.
    */
   Set<String> bundleServiceTypes = new HashSet<>();
   
   private void processBundleKeyCandidate(String bundleKeyCandidate)
   {
      // A null, empty or whitespace-only id is dropped by isNotBlank, so text that yields no id
      // adds nothing.
      String serviceId = ServiceLocalizationUtil.getServiceTypeId(bundleKeyCandidate);
      if (StringUtils.isNotBlank(serviceId))
      {
         bundleServiceTypes.add(serviceId);
      }
   }

   @Override
   public Set<String> visit(StringLiteral literal)
   {
      processBundleKeyCandidate(literal.getValue());
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(EntityReference literal)
   {
      // For entity references only the label is checked, not the referenced id.
      processBundleKeyCandidate(literal.getLabel());
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(ComplexLiteral literal)
   {
      LiteralMap rawValues = literal.getValue();
      
      // A null or empty map returns null instead of the set, so callers must handle null even when
      // earlier visits already filled the set.
      if (rawValues == null || rawValues.isEmpty())
      {
         return null;
      }
      else
      {
         for (Literal entry : rawValues.values())
         {
            // The child's return value is ignored because children add into the same shared set.
            // Null values are skipped.
            if (entry != null)
            {
               entry.accept(this);
            }
         }
         return bundleServiceTypes;
      }
   }

   @Override
   public Set<String> visit(MultipleLiteral literal)
   {
      List<Literal> rawValues = literal.getValue();
      
      // Same null-for-empty rule as the complex case.
      if (rawValues == null || rawValues.isEmpty())
      {
         return null;
      }
      else
      {
         for (Literal entry : rawValues)
         {
            entry.accept(this);
         }
         return bundleServiceTypes;
      }
   }

   /**
    * Non-text literals contribute no ids and just return the set as it stands.
    */
   @Override
   public Set<String> visit(IntegerLiteral literal)
   {
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(DecimalLiteral literal)
   {
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(BooleanLiteral literal)
   {
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(SecureStringLiteral literal)
   {
      // Secure strings are not inspected, so their values never reach the lookup.
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(DateTimeLiteral literal)
   {
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(Money literal)
   {
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(MoneyRange literal)
   {
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(MoneyTimeRate literal)
   {
      return bundleServiceTypes;
   }

   @Override
   public Set<String> visit(TimeSpan literal)
   {
      // Time spans, like the money literals above, carry no text to check.
      return bundleServiceTypes;
   }
}
