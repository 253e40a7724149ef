/*
 * Builds the seed rows of the data table once, when the object is first used, and inserts them on
 * request. Two private factories make every row: term sets the code, the optional parameter, and
 * the names and descriptions in three languages, and aroma starts from term and adds the index and
 * the phrasings for a little and for lots. The entries list calls them in code order, one block
 * per category. fill hands that same list to the DAO, and nothing in the object records whether it
 * was already inserted.
 */
package app.database

import app.tasting3.WineDataInstance
import com.bravavex.mibetra.data.MibeTraDatabase

/**
 * The tasting vocabulary that fills the data table when it is empty. Codes nest by "-": "40-20-__"
 * gives the four categories (appearance, nose, palate, conclusion), "40-20-10-__" the items of
 * appearance, "40-20-10-10-__" the terms of one item. Each category starts with its "-05"
 * general impression, and rows are stored in code order, so the sheet lists them in that order.
 * tastingParameter holds a colour (six hex digits) where a swatch is shown, else "". Aromas
 * (indexTastingApp 1) and flavours also have a name for a little (amount 1) and for lots (amount 3).
 */
object VocabularyData {

    /**
     * Each call passes the whole list to insertAll in one go, in list order; nothing here checks
     * for rows already stored, so repeated calls insert the same list again.
     */
    fun fill(database: MibeTraDatabase) {
        database.wineDataDao().insertAll(entries)
    }

    /**
     * Arguments come as German, French, English, while the named fields are set in a different
     * order, so call sites list names as de, fr, en. Fields not named keep the class defaults,
     * among them indexTastingApp and the six little and lots names. Example: term("40-20-10",
     * "Aussehen", "Apparence", "Appearance", ...) gives fileNameDE "Aussehen", fileNameFR
     * "Apparence", fileNameEN "Appearance" and an empty tastingParameter.
     */
    private fun term(code: String, de: String, fr: String, en: String,
                     descriptionDE: String, descriptionFR: String, descriptionEN: String, parameter: String = "") =
        WineDataInstance(fileStructure = code, tastingParameter = parameter,
            fileNameDE = de, fileNameEN = en, fileNameFR = fr,
            descriptionDE = descriptionDE, descriptionEN = descriptionEN, descriptionFR = descriptionFR)

    /**
     * Copies the plain term with two changes. indexTastingApp is 1 only for codes under
     * 40-20-20-30-, the nose, and 0 for the palate flavours under 40-20-30-80-. The six phrasings
     * wrap the plain names in fixed words: aroma("40-20-20-30-10-10", "Zitrone", "citron",
     * "lemon", ...) gives index 1 and "ein Hauch Zitrone", "viel Zitrone", "une touche de citron",
     * "beaucoup de citron", "a hint of lemon", "lots of lemon". The same call for
     * 40-20-30-80-10-10 with Pfirsich gives index 0. Aroma rows take no parameter, so theirs stays
     * empty.
     */
    private fun aroma(code: String, de: String, fr: String, en: String,
                      descriptionDE: String, descriptionFR: String, descriptionEN: String) =
        term(code, de, fr, en, descriptionDE, descriptionFR, descriptionEN).copy(
            indexTastingApp = if (code.startsWith("40-20-20-30-")) 1 else 0,
            deguNameLittleDE = "ein Hauch $de", deguNameLotsDE = "viel $de",
            deguNameLittleFR = "une touche de $fr", deguNameLotsFR = "beaucoup de $fr",
            deguNameLittleEN = "a hint of $en", deguNameLotsEN = "lots of $en")

    /**
     * Built eagerly when the object is initialised, so every read returns the same list instance.
     * Parents come before their children at every depth: 40-20-20-30, then 40-20-20-30-10, then
     * 40-20-20-30-10-10. Item numbers have gaps, such as 10, 15, 20, 23, 25, 30 under appearance,
     * so code that reads them must match by prefix, not by position. Only the colour terms under
     * 40-20-10-15 carry a parameter. The aroma group headings are made with term, so they keep
     * index 0 and have no little or lots names. The last entry, 40-20-40-50, has no child terms.
     */
    val entries: List<WineDataInstance> = listOf(
        // Categories
        term("40-20-10", "Aussehen", "Apparence", "Appearance", "Was das Auge im Glas sieht.", "Ce que l'œil voit dans le verre.", "What the eye sees in the glass."),
        term("40-20-20", "Nase", "Nez", "Nose", "Was der Wein in der Nase zeigt.", "Ce que le vin montre au nez.", "What the wine shows on the nose."),
        term("40-20-30", "Gaumen", "Bouche", "Palate", "Was der Wein im Mund zeigt.", "Ce que le vin montre en bouche.", "What the wine shows in the mouth."),
        term("40-20-40", "Fazit", "Conclusion", "Conclusion", "Das Urteil über den Wein.", "Le jugement sur le vin.", "The verdict on the wine."),

        // Appearance
        term("40-20-10-05", "Gesamteindruck", "Impression générale", "General impression", "Der erste Blick auf den Wein.", "Le premier regard sur le vin.", "The first look at the wine."),
        term("40-20-10-05-10", "ansprechend", "attrayant", "appealing", "Der Wein sieht einladend aus.", "Le vin a un aspect engageant.", "The wine looks inviting."),
        term("40-20-10-05-20", "unauffällig", "discret", "plain", "Der Wein sieht schlicht aus.", "Le vin a un aspect simple.", "The wine looks simple."),
        term("40-20-10-10", "Klarheit", "Limpidité", "Clarity", "Wie klar der Wein ist.", "La limpidité du vin.", "How clear the wine is."),
        term("40-20-10-10-10", "klar", "limpide", "clear", "Ohne jede Trübung.", "Sans aucun trouble.", "Without any haze."),
        term("40-20-10-10-20", "trüb", "trouble", "hazy", "Mit sichtbarer Trübung.", "Avec un trouble visible.", "With visible haze."),
        term("40-20-10-15", "Farbe", "Couleur", "Colour", "Der Farbton des Weins.", "La teinte du vin.", "The hue of the wine."),
        term("40-20-10-15-10", "zitronengelb", "jaune citron", "lemon", "Helles Gelb junger Weißweine.", "Jaune clair des blancs jeunes.", "Pale yellow of young white wines.", "F5E68C"),
        term("40-20-10-15-20", "goldgelb", "jaune doré", "gold", "Tiefes Gelb reifer Weißweine.", "Jaune profond des blancs mûrs.", "Deep yellow of mature white wines.", "D4A017"),
        term("40-20-10-15-30", "rubinrot", "rubis", "ruby", "Kräftiges Rot junger Rotweine.", "Rouge vif des rouges jeunes.", "Bright red of young red wines.", "9B111E"),
        term("40-20-10-15-40", "granatrot", "grenat", "garnet", "Ins Braune gehendes Rot reifer Rotweine.", "Rouge tirant sur le brun des rouges mûrs.", "Brownish red of mature red wines.", "7B1E1E"),
        term("40-20-10-20", "Intensität", "Intensité", "Intensity", "Wie tief die Farbe ist.", "La profondeur de la couleur.", "How deep the colour is."),
        term("40-20-10-20-10", "blass", "pâle", "pale", "Helle, durchscheinende Farbe.", "Couleur claire et transparente.", "Light, see-through colour."),
        term("40-20-10-20-20", "mittel", "moyenne", "medium", "Mittlere Farbtiefe.", "Profondeur moyenne.", "Medium depth of colour."),
        term("40-20-10-20-30", "tief", "profonde", "deep", "Dunkle, dichte Farbe.", "Couleur sombre et dense.", "Dark, dense colour."),
        term("40-20-10-23", "Rand", "Bord", "Rim", "Die Farbe am Rand des geneigten Glases.", "La couleur au bord du verre incliné.", "The colour at the edge of the tilted glass."),
        term("40-20-10-23-10", "wässrig", "aqueux", "watery", "Der Rand ist fast farblos.", "Le bord est presque incolore.", "The rim is almost colourless."),
        term("40-20-10-23-20", "bräunlich", "brunâtre", "brownish", "Der Rand zeigt Reife.", "Le bord montre la maturité.", "The rim shows age."),
        term("40-20-10-25", "Weitere Beobachtungen", "Autres observations", "Other observations", "Was sonst im Glas auffällt.", "Ce qui se remarque aussi dans le verre.", "What else shows in the glass."),
        term("40-20-10-25-10", "Kohlensäure", "bulles", "bubbles", "Perlen steigen im Glas auf.", "Des bulles montent dans le verre.", "Bubbles rise in the glass."),
        term("40-20-10-25-20", "Depot", "dépôt", "deposit", "Ablagerungen am Boden.", "Des sédiments au fond.", "Sediment at the bottom."),
        term("40-20-10-25-30", "Kirchenfenster", "larmes", "legs", "Tränen laufen an der Glaswand herab.", "Des larmes coulent sur la paroi.", "Tears run down the glass."),
        term("40-20-10-30", "Viskosität", "Viscosité", "Viscosity", "Wie dickflüssig der Wein wirkt.", "L'onctuosité apparente du vin.", "How thick the wine looks."),
        term("40-20-10-30-10", "dünnflüssig", "fluide", "thin", "Der Wein fließt leicht.", "Le vin coule facilement.", "The wine flows easily."),
        term("40-20-10-30-20", "dickflüssig", "épais", "thick", "Der Wein fließt langsam.", "Le vin coule lentement.", "The wine flows slowly."),

        // Nose
        term("40-20-20-05", "Gesamteindruck", "Impression générale", "General impression", "Der erste Eindruck in der Nase.", "La première impression au nez.", "The first impression on the nose."),
        term("40-20-20-05-10", "einladend", "engageant", "inviting", "Der Duft macht neugierig.", "Le parfum donne envie.", "The smell makes you curious."),
        term("40-20-20-05-20", "verhalten", "retenu", "reserved", "Der Duft zeigt sich zögernd.", "Le parfum se montre peu.", "The smell shows little."),
        term("40-20-20-12", "Zustand", "État", "Condition", "Ob der Wein sauber riecht.", "Si le vin sent net.", "Whether the wine smells clean."),
        term("40-20-20-12-10", "sauber", "net", "clean", "Ohne Fehlton.", "Sans défaut.", "Without fault."),
        term("40-20-20-12-20", "fehlerhaft", "défectueux", "faulty", "Mit Fehlton, etwa Kork.", "Avec un défaut, comme le bouchon.", "With a fault such as cork taint."),
        term("40-20-20-15", "Intensität", "Intensité", "Intensity", "Wie stark der Wein duftet.", "La force du parfum.", "How strongly the wine smells."),
        term("40-20-20-15-10", "schwach", "faible", "light", "Man muss suchen.", "Il faut chercher.", "You have to search."),
        term("40-20-20-15-20", "mittel", "moyenne", "medium", "Gut wahrnehmbar.", "Bien perceptible.", "Easy to notice."),
        term("40-20-20-15-30", "ausgeprägt", "prononcée", "pronounced", "Der Duft springt aus dem Glas.", "Le parfum sort du verre.", "The smell leaps from the glass."),
        term("40-20-20-20", "Entwicklung", "Évolution", "Development", "Wie weit der Wein gereift ist.", "Le degré d'évolution du vin.", "How far the wine has aged."),
        term("40-20-20-20-10", "jugendlich", "jeune", "youthful", "Frische Fruchtaromen.", "Des arômes de fruit frais.", "Fresh fruit aromas."),
        term("40-20-20-20-20", "entwickelt", "évolué", "developing", "Erste Reifearomen.", "Les premiers arômes d'évolution.", "First aromas of age."),
        term("40-20-20-20-30", "gereift", "mûr", "fully developed", "Vor allem Reifearomen.", "Surtout des arômes d'évolution.", "Mostly aromas of age."),
        term("40-20-20-30", "Aromen", "Arômes", "Aromas", "Die Düfte, die man erkennt.", "Les parfums que l'on reconnaît.", "The smells you recognise."),
        term("40-20-20-30-10", "Primäraromen", "Arômes primaires", "Primary aromas", "Aus der Traube: Frucht und Blüten.", "Issus du raisin : fruits et fleurs.", "From the grape: fruit and flowers."),
        aroma("40-20-20-30-10-10", "Zitrone", "citron", "lemon", "Frische Zitrusfrucht.", "Agrume frais.", "Fresh citrus fruit."),
        aroma("40-20-20-30-10-20", "Apfel", "pomme", "apple", "Grüner oder gelber Apfel.", "Pomme verte ou jaune.", "Green or yellow apple."),
        aroma("40-20-20-30-10-30", "Kirsche", "cerise", "cherry", "Rote oder schwarze Kirsche.", "Cerise rouge ou noire.", "Red or black cherry."),
        aroma("40-20-20-30-10-40", "Rose", "rose", "rose", "Duft von Rosenblüten.", "Parfum de rose.", "Scent of rose petals."),
        term("40-20-20-30-20", "Sekundäraromen", "Arômes secondaires", "Secondary aromas", "Aus Gärung und Ausbau.", "Issus de la fermentation et de l'élevage.", "From fermentation and winemaking."),
        aroma("40-20-20-30-20-10", "Butter", "beurre", "butter", "Aus dem biologischen Säureabbau.", "Issu de la fermentation malolactique.", "From malolactic fermentation."),
        aroma("40-20-20-30-20-20", "Brot", "pain", "bread", "Aus der Hefe.", "Issu des levures.", "From the yeast."),
        aroma("40-20-20-30-20-30", "Vanille", "vanille", "vanilla", "Aus dem Eichenfass.", "Issu du fût de chêne.", "From the oak barrel."),
        term("40-20-20-30-30", "Tertiäraromen", "Arômes tertiaires", "Tertiary aromas", "Aus der Reifung.", "Issus du vieillissement.", "From ageing."),
        aroma("40-20-20-30-30-10", "Leder", "cuir", "leather", "Reifer Rotwein.", "Vin rouge évolué.", "Aged red wine."),
        aroma("40-20-20-30-30-20", "Honig", "miel", "honey", "Reifer Weißwein.", "Vin blanc évolué.", "Aged white wine."),
        aroma("40-20-20-30-30-30", "Pilze", "champignon", "mushroom", "Waldboden und Pilze.", "Sous-bois et champignons.", "Forest floor and mushrooms."),

        // Palate
        term("40-20-30-05", "Gesamteindruck", "Impression générale", "General impression", "Der erste Eindruck im Mund.", "La première impression en bouche.", "The first impression in the mouth."),
        term("40-20-30-05-10", "harmonisch", "harmonieux", "balanced", "Alles ist im Gleichgewicht.", "Tout est en équilibre.", "Everything is in balance."),
        term("40-20-30-05-20", "unausgewogen", "déséquilibré", "unbalanced", "Ein Teil sticht hervor.", "Un élément domine.", "One part stands out."),
        term("40-20-30-10", "Süße", "Sucre", "Sweetness", "Wie süß der Wein schmeckt.", "La douceur du vin.", "How sweet the wine tastes."),
        term("40-20-30-10-10", "trocken", "sec", "dry", "Keine spürbare Süße.", "Aucune douceur perceptible.", "No sweetness to notice."),
        term("40-20-30-10-20", "halbtrocken", "demi-sec", "off-dry", "Leichte Süße.", "Légère douceur.", "Light sweetness."),
        term("40-20-30-10-30", "süß", "doux", "sweet", "Deutliche Süße.", "Douceur marquée.", "Clear sweetness."),
        term("40-20-30-20", "Säure", "Acidité", "Acidity", "Wie frisch der Wein wirkt.", "La fraîcheur du vin.", "How fresh the wine feels."),
        term("40-20-30-20-10", "niedrig", "faible", "low", "Weich und flach.", "Souple et plat.", "Soft and flat."),
        term("40-20-30-20-20", "mittel", "moyenne", "medium", "Angenehm frisch.", "Agréablement frais.", "Pleasantly fresh."),
        term("40-20-30-20-30", "hoch", "élevée", "high", "Lebhaft und spritzig.", "Vif et nerveux.", "Lively and crisp."),
        term("40-20-30-30", "Tannin", "Tanins", "Tannin", "Wie stark der Wein den Mund austrocknet.", "À quel point le vin assèche la bouche.", "How much the wine dries the mouth."),
        term("40-20-30-30-10", "weich", "souples", "soft", "Kaum spürbar.", "À peine perceptibles.", "Hardly noticeable."),
        term("40-20-30-30-20", "fest", "fermes", "firm", "Deutlich spürbar.", "Bien perceptibles.", "Clearly noticeable."),
        term("40-20-30-40", "Alkohol", "Alcool", "Alcohol", "Die Wärme im Abgang.", "La chaleur en fin de bouche.", "The warmth at the back of the mouth."),
        term("40-20-30-40-10", "niedrig", "faible", "low", "Kaum Wärme.", "Peu de chaleur.", "Little warmth."),
        term("40-20-30-40-20", "hoch", "élevé", "high", "Deutliche Wärme.", "Chaleur marquée.", "Clear warmth."),
        term("40-20-30-50", "Körper", "Corps", "Body", "Wie schwer der Wein im Mund liegt.", "Le poids du vin en bouche.", "How heavy the wine feels in the mouth."),
        term("40-20-30-50-10", "leicht", "léger", "light", "Wie Wasser.", "Comme de l'eau.", "Like water."),
        term("40-20-30-50-20", "mittel", "moyen", "medium", "Wie Milch.", "Comme du lait.", "Like milk."),
        term("40-20-30-50-30", "voll", "corsé", "full", "Wie Sahne.", "Comme de la crème.", "Like cream."),
        term("40-20-30-60", "Intensität", "Intensité", "Flavour intensity", "Wie kräftig der Geschmack ist.", "La force des saveurs.", "How strong the flavours are."),
        term("40-20-30-60-10", "schwach", "faible", "light", "Zurückhaltender Geschmack.", "Saveurs discrètes.", "Quiet flavours."),
        term("40-20-30-60-20", "ausgeprägt", "prononcée", "pronounced", "Kräftiger Geschmack.", "Saveurs puissantes.", "Powerful flavours."),
        term("40-20-30-70", "Mousseux", "Mousse", "Mousse", "Die Perlage von Schaumwein.", "L'effervescence des vins mousseux.", "The bubbles of sparkling wine."),
        term("40-20-30-70-10", "zart", "délicate", "delicate", "Feine, weiche Perlage.", "Bulles fines et douces.", "Fine, soft bubbles."),
        term("40-20-30-70-20", "kräftig", "vive", "aggressive", "Grobe, stechende Perlage.", "Bulles grosses et piquantes.", "Coarse, prickly bubbles."),
        term("40-20-30-80", "Aromen", "Arômes", "Flavours", "Die Geschmäcker, die man erkennt.", "Les saveurs que l'on reconnaît.", "The flavours you recognise."),
        term("40-20-30-80-10", "Primäraromen", "Arômes primaires", "Primary flavours", "Frucht und Blüten im Mund.", "Fruits et fleurs en bouche.", "Fruit and flowers in the mouth."),
        aroma("40-20-30-80-10-10", "Pfirsich", "pêche", "peach", "Reife Steinfrucht.", "Fruit à noyau mûr.", "Ripe stone fruit."),
        aroma("40-20-30-80-10-20", "Brombeere", "mûre", "blackberry", "Dunkle Beere.", "Baie noire.", "Dark berry."),
        term("40-20-30-80-20", "Sekundäraromen", "Arômes secondaires", "Secondary flavours", "Gärung und Ausbau im Mund.", "Fermentation et élevage en bouche.", "Fermentation and winemaking in the mouth."),
        aroma("40-20-30-80-20-10", "Toast", "pain grillé", "toast", "Geröstetes Fass.", "Fût grillé.", "Toasted barrel."),
        aroma("40-20-30-80-20-20", "Sahne", "crème", "cream", "Weich und rund.", "Doux et rond.", "Soft and round."),
        aroma("40-20-30-80-20-30", "Nelke", "clou de girofle", "clove", "Würze aus dem Fass.", "Épice du fût.", "Spice from the barrel."),
        term("40-20-30-80-30", "Tertiäraromen", "Arômes tertiaires", "Tertiary flavours", "Reifung im Mund.", "Vieillissement en bouche.", "Ageing in the mouth."),
        aroma("40-20-30-80-30-10", "Nüsse", "noix", "nuts", "Walnuss und Mandel.", "Noix et amande.", "Walnut and almond."),
        aroma("40-20-30-80-30-20", "Tabak", "tabac", "tobacco", "Trockene Tabakblätter.", "Feuilles de tabac sèches.", "Dry tobacco leaves."),
        aroma("40-20-30-80-30-30", "Erde", "terre", "earth", "Feuchter Boden.", "Terre humide.", "Damp soil."),
        term("40-20-30-90", "Abgang", "Finale", "Finish", "Wie lange der Geschmack bleibt.", "La persistance en bouche.", "How long the taste lasts."),
        term("40-20-30-90-10", "kurz", "courte", "short", "Der Geschmack vergeht schnell.", "Le goût disparaît vite.", "The taste fades quickly."),
        term("40-20-30-90-20", "lang", "longue", "long", "Der Geschmack bleibt lange.", "Le goût reste longtemps.", "The taste stays for long."),

        // Conclusion
        term("40-20-40-05", "Gesamteindruck", "Impression générale", "General impression", "Der Eindruck des ganzen Weins.", "L'impression de tout le vin.", "The impression of the whole wine."),
        term("40-20-40-05-10", "gefällt mir", "me plaît", "I like it", "Gern wieder.", "Volontiers encore.", "Happy to have it again."),
        term("40-20-40-05-20", "gefällt mir nicht", "ne me plaît pas", "I do not like it", "Eher nicht wieder.", "Plutôt pas encore.", "Rather not again."),
        term("40-20-40-10", "Qualität", "Qualité", "Quality", "Die Güte des Weins.", "La qualité du vin.", "How good the wine is."),
        term("40-20-40-10-10", "einfach", "simple", "acceptable", "Ohne Fehler, aber schlicht.", "Sans défaut mais simple.", "Faultless but simple."),
        term("40-20-40-10-20", "gut", "bonne", "good", "Ausgewogen und typisch.", "Équilibré et typique.", "Balanced and typical."),
        term("40-20-40-10-30", "hervorragend", "remarquable", "outstanding", "Komplex und lang.", "Complexe et long.", "Complex and long."),
        term("40-20-40-20", "Trinkreife", "Maturité", "Readiness", "Wann der Wein zu trinken ist.", "Quand boire le vin.", "When to drink the wine."),
        term("40-20-40-20-10", "jetzt trinken", "à boire", "drink now", "Der Wein ist auf dem Höhepunkt.", "Le vin est à son apogée.", "The wine is at its peak."),
        term("40-20-40-20-20", "lagerfähig", "à garder", "can age", "Der Wein gewinnt noch.", "Le vin peut encore gagner.", "The wine will still improve."),
        term("40-20-40-50", "Weinname", "Nom du vin", "Wine name", "Der Name des verkosteten Weins.", "Le nom du vin dégusté.", "The name of the tasted wine."),
    )
}
